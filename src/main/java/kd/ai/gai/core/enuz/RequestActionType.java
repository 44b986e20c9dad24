/*
 * The constant names are the event names the skill control sends.
 */
package kd.ai.gai.core.enuz;

/**
 * 技能自定义控件发来的请求
 */
public enum RequestActionType {
    doAddAgent, doAddProcess, doSaveSkillList, saveTempSkillList, getTempSkillList, doNotSaveSkillList
}

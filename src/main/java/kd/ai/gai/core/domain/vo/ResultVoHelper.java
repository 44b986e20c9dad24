/*
 * Builds the message maps sent to the skill control: each carries an action key, and the list
 * message also carries the skills under skillList, passed on unchanged.
 */
package kd.ai.gai.core.domain.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发给技能自定义控件的数据
 */
public class ResultVoHelper {
    /**
     * 保存前向控件要当前的技能列表，控件以 doSaveSkillList 回答
     */
    public static Map<String, Object> buildPreSaveSkillList() {
        Map<String, Object> result = new HashMap<>();
        result.put("action", "preSaveSkillList");
        return result;
    }

    public static Map<String, Object> buildProcessList(List<Skill> skillList) {
        Map<String, Object> result = new HashMap<>();
        result.put("action", "skillList");
        result.put("skillList", skillList);
        return result;
    }
}

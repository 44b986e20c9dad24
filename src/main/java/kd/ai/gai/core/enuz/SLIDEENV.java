/*
 * The constant names match slideEnv values such as "ASSISTANT" and "BOS_EMBEDDED".
 */
package kd.ai.gai.core.enuz;

/**
 * 打开会话自定义控件的页面
 */
public enum SLIDEENV {
    ASSISTANT, BOS_EMBEDDED
}

/*
 * Node kinds, parsed with valueOf from the nodeType form parameter.
 */
package kd.ai.gai.core.enuz;

/**
 * 流程节点类型
 */
public enum ProcessNodeType {
    START, LLM, END
}

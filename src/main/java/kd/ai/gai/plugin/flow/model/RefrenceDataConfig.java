package kd.ai.gai.plugin.flow.model;

/**
 * 可引用参数的过滤条件，暂无条件
 */
public class RefrenceDataConfig {
}

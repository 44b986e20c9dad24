/*
 * One flow node; inParamMap binds each input name to an earlier node's output, and the lists may
 * be null.
 */
package kd.ai.gai.core.engine.flow;

import java.util.List;

import kd.ai.gai.core.enuz.ProcessNodeType;
import lombok.Data;

/**
 * 流程节点：输入变量、输入变量的映射和输出变量
 */
@Data
public class Action {
    private int id;
    private String name;
    private ProcessNodeType type;
    private List<String> inParams;
    private List<VarMapper> inParamMap;
    private List<String> outParams;
}

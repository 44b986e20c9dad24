/*
 * Pairs a combo value "nodeId:varName" with its display text "nodeName.varName"; for node 1 named
 * Start with variable question these are "1:question" and "Start.question".
 */
package kd.ai.gai.plugin.flow.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 可引用的参数：某节点的一个输出变量
 */
@Getter
@AllArgsConstructor
public class RefrenceParam {
    private final int nodeId;
    private final String nodeName;
    private final String varName;

    public static String getParamValue(int outNodeId, String outVarName) {
        return outNodeId + ":" + outVarName;
    }

    public String getParamValue() {
        return getParamValue(nodeId, varName);
    }

    public String getParamDisplayName() {
        return nodeName + "." + varName;
    }
}

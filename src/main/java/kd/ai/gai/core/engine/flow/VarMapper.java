/*
 * Lombok data holder; outNodeId and outVarName are the two halves of a "node:var" reference.
 */
package kd.ai.gai.core.engine.flow;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 输入变量取自哪个节点的哪个输出变量
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VarMapper {
    private String inVarName;
    private int outNodeId;
    private String outVarName;
}

/*
 * Result of one node check; the message is null when it passes.
 */
package kd.ai.gai.plugin.common;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 节点校验结果
 */
@Data
@AllArgsConstructor
public class NodeValidateInfo {
    private int nodeId;
    private boolean pass;
    private String message;
}

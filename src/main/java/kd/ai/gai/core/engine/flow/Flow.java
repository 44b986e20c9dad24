/*
 * Nodes are kept in list order; getAction finds a node by id and throws NoSuchElementException
 * when none matches.
 */
package kd.ai.gai.core.engine.flow;

import java.util.List;

import lombok.Data;

/**
 * 流程：按执行顺序排列的节点
 */
@Data
public class Flow {
    private List<Action> nodes;

    public Action getAction(int nodeId) {
        return nodes.stream().filter(node -> node.getId() == nodeId).findFirst().orElseThrow();
    }
}

/*
 * Collects the outputs a node may reference. It walks the flow's nodes in list order and takes
 * every output variable of the nodes before the given one, so list order, not id order, decides
 * what counts as earlier. In NodeFormTest, node 2 gets Start.question and node 3 also gets
 * Ask.answer.
 */
package kd.ai.gai.plugin.flow;

import java.util.ArrayList;
import java.util.List;

import kd.ai.gai.core.engine.flow.Action;
import kd.ai.gai.core.engine.flow.Flow;
import kd.ai.gai.plugin.flow.model.RefrenceDataConfig;
import kd.ai.gai.plugin.flow.model.RefrenceParam;
import lombok.AllArgsConstructor;

/**
 * 节点可引用的参数：它之前各节点的输出变量
 */
@AllArgsConstructor
public class RefrenceParamManager {
    private final Flow flow;

    public List<RefrenceParam> getCanRefrenceParamList(int nodeId, RefrenceDataConfig filter) {
        List<RefrenceParam> result = new ArrayList<>();
        for (Action node : flow.getNodes()) {
            // If no node has this id, the walk runs to the end and returns the outputs of every
            // node.
            if (node.getId() == nodeId) {
                break;
            }
            if (node.getOutParams() != null) {
                node.getOutParams().forEach(var -> result.add(new RefrenceParam(node.getId(), node.getName(), var)));
            }
        }
        return result;
    }
}

/*
 * Helper a node property form uses to reach its node and the shared flow. The flow lives as JSON
 * in the parent view's page cache under "flow". getFlow parses a fresh copy on each call, so edits
 * persist only when written back, as sendModifyNameAction does. release stores the form's data
 * entity under a per-node key in that cache and drops the view, so view calls made after it fail.
 * loadEntityFromCache returns that saved entity, or null for a node that was never released.
 */
package kd.ai.gai.plugin.flow;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import kd.ai.gai.core.engine.flow.Flow;
import kd.ai.gai.core.enuz.ProcessNodeType;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.IFormView;

/**
 * 节点属性表单的设计器：节点 id 和类型取自表单参数，流程取自父视图（流程设计器）的页面缓存
 */
public class NodePropertyDesigner {
    public static final String FLOW = "flow";
    public static final String FLOW_CONTROL = "flow_canvas";
    private IFormView view;

    public NodePropertyDesigner(IFormView view) {
        this.view = view;
    }

    public int getNodeId() {
        // String.valueOf accepts the parameter as a number or a string; Main sets it as the string
        // node id.
        return Integer.parseInt(String.valueOf(view.getFormShowParameter().getCustomParam("nodeId")));
    }

    public ProcessNodeType getNodeType() {
        // valueOf throws IllegalArgumentException for a name that is not a ProcessNodeType.
        return ProcessNodeType.valueOf(String.valueOf(view.getFormShowParameter().getCustomParam("nodeType")));
    }

    public Flow getFlow() {
        return JSON.parseObject(view.getParentView().getPageCache().get(FLOW), Flow.class);
    }

    private String entityCacheKey() {
        // Node 2 gives "node_entity_2".
        return "node_entity_" + getNodeId();
    }

    public DynamicObject loadEntityFromCache() {
        String entity = view.getParentView().getPageCache().get(entityCacheKey());
        return entity == null ? null : JSON.parseObject(entity, DynamicObject.class);
    }

    public void initData() {
        view.getModel().getDataEntity().set("name", getFlow().getAction(getNodeId()).getName());
        view.getModel().setDataChanged(false);
    }

    /**
     * 留下表单数据供下次打开，并放开视图
     */
    public void release() {
        view.getParentView().getPageCache().put(entityCacheKey(), JSON.toJSONString(view.getModel().getDataEntity()));
        view = null;
    }

    public void sendModifyNameAction(String name) {
        Flow flow = getFlow();
        flow.getAction(getNodeId()).setName(name);
        view.getParentView().getPageCache().put(FLOW, JSON.toJSONString(flow));
        Map<String, Object> data = new HashMap<>();
        data.put("action", "modifyName");
        data.put("nodeId", getNodeId());
        data.put("name", name);
        ((CustomControl) view.getParentView().getControl(FLOW_CONTROL)).setData(data);
    }

    public RefrenceParamManager getRefrenceParamManager() {
        return new RefrenceParamManager(getFlow());
    }
}

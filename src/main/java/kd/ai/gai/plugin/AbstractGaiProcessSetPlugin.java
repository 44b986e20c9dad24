/*
 * Base for node-property form plugins in a process flow designer. Each plugin lazily creates one
 * NodePropertyDesigner bound to its view and reads the node id, node type and flow through it.
 * Subclasses implement validation, data init and writing back to the Flow. On new data, a cached
 * entity replaces the default one. After creation, combo items are filled before the designer's
 * initData runs. Renaming pushes the new name to the custom control, and a blank name is rejected
 * and reverted.
 */
package kd.ai.gai.plugin;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.ai.gai.core.engine.flow.Action;
import kd.ai.gai.core.engine.flow.Flow;
import kd.ai.gai.core.engine.flow.VarMapper;
import kd.ai.gai.core.enuz.ProcessNodeType;
import kd.ai.gai.plugin.common.NodeValidateInfo;
import kd.ai.gai.plugin.flow.NodePropertyDesigner;
import kd.ai.gai.plugin.flow.model.RefrenceDataConfig;
import kd.ai.gai.plugin.flow.model.RefrenceParam;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.AfterDeleteRowEventArgs;
import kd.bos.entity.datamodel.events.BizDataEventArgs;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.field.ComboItem;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * Abstract process setting plugin, all node setting plugins of process orchestration inherit it.
 */
public abstract class AbstractGaiProcessSetPlugin extends AbstractFormPlugin {
    protected static final String KEY_NAME = "name";
    private NodePropertyDesigner nodePropertyDesigner;

    /**
     * The field stays null until the first call, then one designer is created and reused for the
     * life of this plugin; destory releases it only if it was created.
     */
    protected NodePropertyDesigner getNodePropertyDesigner() {
        if (nodePropertyDesigner == null) {
            nodePropertyDesigner = new NodePropertyDesigner(this.getView());
        }
        return nodePropertyDesigner;
    }

    protected int getNodeId() {
        return getNodePropertyDesigner().getNodeId();
    }

    protected ProcessNodeType getNodeType() {
        return getNodePropertyDesigner().getNodeType();
    }

    protected Flow getFlow() {
        return getNodePropertyDesigner().getFlow();
    }

    public abstract NodeValidateInfo nodeValidate(ProcessNodeType nodeType, int nodeId);

    /**
     * If the designer has a cached entity for this node it becomes the form's data entity;
     * otherwise the platform's default new entity is kept.
     */
    public void createNewData(BizDataEventArgs e) {
        DynamicObject objCacheEntity = getNodePropertyDesigner().loadEntityFromCache();
        if (objCacheEntity != null) {
            e.setDataEntity(objCacheEntity);
        }
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        this.setComboItem();
        this.getNodePropertyDesigner().initData();
        this.initData();
    }

    @Override
    public void destory() {
        super.destory();
        if (nodePropertyDesigner != null) {
            nodePropertyDesigner.release();
        }
    }

    public abstract void initData();

    public abstract void saveDataToFlow(Flow flow);

    /**
     * Empty hook; subclasses override it to fill their combo fields, and it runs before the
     * designer's initData.
     */
    protected void setComboItem() {
    }

    /**
     * Asks the designer's reference-param manager which params this node may reference, narrowed
     * by the filter, and maps each to a combo item with the display name as caption and the
     * encoded param value as value; no params gives an empty list.
     */
    protected List<ComboItem> getComboItem(RefrenceDataConfig filter) {
        List<RefrenceParam> refrenceParamList = this.getNodePropertyDesigner().getRefrenceParamManager().getCanRefrenceParamList(this.getNodePropertyDesigner().getNodeId(), filter);
        List<ComboItem> comboItemList = new ArrayList<>(refrenceParamList.size());
        for (RefrenceParam refrenceParam : refrenceParamList) {
            comboItemList.add(new ComboItem(new LocaleString(refrenceParam.getParamDisplayName()), refrenceParam.getParamValue()));
        }
        return comboItemList;
    }

    protected List<ComboItem> getComboItem() {
        return getComboItem(new RefrenceDataConfig());
    }

    /**
     * For each entry row, reads the row's name and looks up the action input mapping with that
     * in-var name. If one is found, writes the reference value built from its source node id and
     * source var name into the reference column of the same row. Rows without a mapping are left
     * unchanged, and a null input map leaves every row unchanged.
     */
    protected void loadRefrenceParams(Action action, String entryKey, String nameKey, String refrenceParamKey) {
        List<VarMapper> inputVar = action.getInParamMap();
        if (inputVar == null) {
            return;
        }
        // 把所有对象下的每个子项对应的映射变量取出来放好
        int count = getModel().getEntryRowCount(entryKey);
        for (int i = 0; i < count; i++) {
            String name = (String) getModel().getValue(nameKey, i);
            VarMapper var = getVarMapper(name, inputVar);
            if (var != null) {
                String param = RefrenceParam.getParamValue(var.getOutNodeId(), var.getOutVarName());
                getModel().setValue(refrenceParamKey, param, i);
            }
        }
    }

    /**
     * Linear scan that returns the first mapper whose in-var name equals the name, so with
     * duplicates the earliest wins; a null name or null list returns null.
     */
    protected VarMapper getVarMapper(String name, List<VarMapper> inputVar) {
        if (inputVar == null) {
            return null;
        }
        for (VarMapper var : inputVar) {
            if (var.getInVarName().equals(name)) {
                return var;
            }
        }
        return null;
    }

    /**
     * 对于有名称的参数，比如自定义控件，需要主动设置模型参数之后，推送给自定义模型来渲染显示
     */
    protected void sendNodeNameToCustomControl(String name) {
        this.getNodePropertyDesigner().sendModifyNameAction(name);

    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        String propertyName = e.getProperty().getName();
        // Only the node name field is handled here, and only the first change set entry is
        // inspected.
        if (propertyName.equals(KEY_NAME)) {
            ChangeData data = e.getChangeSet()[0];
            if (data.getNewValue() != null && !StringUtils.isEmpty(data.getNewValue().toString())) {
                // 要通知自定义控件
                sendNodeNameToCustomControl(data.getNewValue().toString());
            } else {
                // 名称为空时提示并恢复旧值
                this.getView().showTipNotification(ResManager.loadKDString("名称不能为空", "AbstractGaiProcessSetPlugin_3", "ai-gai-plugin"));
                // Writing the old value back undoes the blank edit, so the node always keeps a
                // non-empty name.
                getModel().setValue(propertyName, data.getOldValue());
            }
        }
    }


    @Override
    public void afterDeleteRow(AfterDeleteRowEventArgs e) {
        super.afterDeleteRow(e);
        // A row deletion is not always counted as a change by the model, so the form is flagged
        // dirty explicitly to keep the deletion from being lost.
        getModel().setDataChanged(true);
    }
}

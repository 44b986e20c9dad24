// Example node property form: the node's inputs, each of which may reference an output of an earlier node.
package kd.ai.gai.example;

import java.util.ArrayList;
import java.util.List;

import kd.ai.gai.core.engine.flow.Action;
import kd.ai.gai.core.engine.flow.Flow;
import kd.ai.gai.core.engine.flow.VarMapper;
import kd.ai.gai.core.enuz.ProcessNodeType;
import kd.ai.gai.plugin.AbstractGaiProcessSetPlugin;
import kd.ai.gai.plugin.common.NodeValidateInfo;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.field.ComboEdit;

/**
 * Each row of the inputs entry pairs an input variable name with a reference chosen in the
 * refparam combo, stored as "nodeId:varName".
 */
public class LlmNodeSetPlugin extends AbstractGaiProcessSetPlugin {
    static final String ENTRY_KEY = "inputs";
    static final String NAME_KEY = "varname";
    static final String REFRENCE_PARAM_KEY = "refparam";

    @Override
    protected void setComboItem() {
        this.<ComboEdit>getControl(REFRENCE_PARAM_KEY).setComboItems(getComboItem());
    }

    @Override
    public void initData() {
        Action action = getFlow().getAction(getNodeId());
        // Rows come from the node's inParams only when the entry is empty, so rows already in the
        // model are not appended again on a later open.
        if (getModel().getEntryRowCount(ENTRY_KEY) == 0 && action.getInParams() != null) {
            action.getInParams().forEach(var -> getModel().setValue(NAME_KEY, var, getModel().createNewEntryRow(ENTRY_KEY)));
        }
        loadRefrenceParams(action, ENTRY_KEY, NAME_KEY, REFRENCE_PARAM_KEY);
        // The setValue calls above mark the model changed, so clearing the flag leaves a freshly
        // opened form clean, as NodeFormTest asserts.
        getModel().setDataChanged(false);
    }

    @Override
    public void saveDataToFlow(Flow flow) {
        List<VarMapper> inParamMap = new ArrayList<>();
        for (int i = 0; i < getModel().getEntryRowCount(ENTRY_KEY); i++) {
            String refrenceParam = (String) getModel().getValue(REFRENCE_PARAM_KEY, i);
            // A row with no chosen reference gets no VarMapper.
            if (!StringUtils.isEmpty(refrenceParam)) {
                // The limit of 2 splits at the first colon only, so "1:a:b" gives node 1 and
                // variable "a:b"; a non-numeric prefix throws NumberFormatException.
                String[] source = refrenceParam.split(":", 2);
                inParamMap.add(new VarMapper((String) getModel().getValue(NAME_KEY, i), Integer.parseInt(source[0]), source[1]));
            }
        }
        // The node's whole mapping list is replaced, so a row deleted in the form also drops its
        // mapping.
        flow.getAction(getNodeId()).setInParamMap(inParamMap);
    }

    @Override
    public NodeValidateInfo nodeValidate(ProcessNodeType nodeType, int nodeId) {
        // The check passes only when the header field named by KEY_NAME is non-empty, and the
        // message is null on a pass.
        boolean pass = !StringUtils.isEmpty((String) getModel().getValue(KEY_NAME));
        return new NodeValidateInfo(nodeId, pass, pass ? null : "name is empty");
    }
}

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

public class LlmNodeSetPlugin extends AbstractGaiProcessSetPlugin {
    static final String ENTRY = "inputs";
    static final String VAR = "varname";
    static final String REF = "refparam";

    @Override
    protected void setComboItem() {
        this.<ComboEdit>getControl(REF).setComboItems(getComboItem());
    }

    @Override
    public void initData() {
        Action action = getFlow().getAction(getNodeId());
        if (getModel().getEntryRowCount(ENTRY) == 0 && action.getInParams() != null) {
            action.getInParams().forEach(var -> getModel().setValue(VAR, var, getModel().createNewEntryRow(ENTRY)));
        }
        loadRefrenceParams(action, ENTRY, VAR, REF);
        getModel().setDataChanged(false);
    }

    @Override
    public void saveDataToFlow(Flow flow) {
        List<VarMapper> inParamMap = new ArrayList<>();
        for (int i = 0; i < getModel().getEntryRowCount(ENTRY); i++) {
            String ref = (String) getModel().getValue(REF, i);
            if (!StringUtils.isEmpty(ref)) {
                String[] source = ref.split(":", 2);
                inParamMap.add(new VarMapper((String) getModel().getValue(VAR, i), Integer.parseInt(source[0]), source[1]));
            }
        }
        flow.getAction(getNodeId()).setInParamMap(inParamMap);
    }

    @Override
    public NodeValidateInfo nodeValidate(ProcessNodeType nodeType, int nodeId) {
        boolean pass = !StringUtils.isEmpty((String) getModel().getValue(KEY_NAME));
        return new NodeValidateInfo(nodeId, pass, pass ? null : "name is empty");
    }
}

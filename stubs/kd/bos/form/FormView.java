// Platform stand-in: a view hosting one plug-in, run in the platform's order; each outward effect is printed as one line.
package kd.bos.form;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.BillModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.BizDataEventArgs;
import kd.bos.entity.operate.Save;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.control.Control;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.DataStore;
import lombok.Getter;

@Getter
public class FormView implements IFormView {
    public static final List<String> OUT = new ArrayList<>();
    private final AbstractFormPlugin plugin;
    private final FormShowParameter formShowParameter;
    private final IFormView parentView;
    private final BillModel model;
    private final Map<String, String> pageCache = new HashMap<>();
    private final Map<String, Control> controls = new HashMap<>();
    private FormShowParameter child;

    public FormView(AbstractFormPlugin plugin, FormShowParameter parameter, IFormView parentView) {
        this.plugin = plugin;
        this.formShowParameter = parameter;
        this.parentView = parentView;
        this.model = new BillModel(parameter.getFormId(), plugin);
        plugin.setView(this);
    }

    public static void out(String line) {
        OUT.add(line);
        System.out.println(line);
    }

    public void open() {
        BizDataEventArgs e = new BizDataEventArgs();
        plugin.createNewData(e);
        if (e.getDataEntity() != null) {
            model.setDataEntity((DynamicObject) e.getDataEntity());
        }
        plugin.afterCreateNewData(new EventObject(this));
        plugin.beforeBindData(new EventObject(this));
    }

    public void addControl(Control control) {
        controls.put(control.getKey(), control);
    }

    @Override
    public <T extends Control> T getControl(String key) {
        return (T) controls.computeIfAbsent(key, CustomControl::new);
    }

    public void customEvent(String key, String eventName, String eventArgs) {
        plugin.customEvent(new CustomEventArgs(key, eventName, eventArgs));
    }

    @Override
    public void invokeOperation(String operationKey) {
        // The operation key is ignored: this stub always raises a Save operation event, unlike the
        // platform, which runs the operation the key names.
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new Save());
        plugin.beforeDoOperation(args);
        if (!args.isCancel()) {
            DataStore.save(formShowParameter.getFormId(), model.getDataEntity());
        }
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        // Only records and prints the parameter; no child form is opened here, unlike the
        // platform.
        child = parameter;
        out("showForm " + JSON.toJSONString(parameter));
    }

    public void closeChild(List<Long> selectedIds) {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        selectedIds.forEach(id -> rows.add(new ListSelectedRow(id)));
        plugin.closedCallBack(new ClosedCallBackEvent(child.getCloseCallBack().getActionId(), rows));
        child = null;
    }

    public void close() {
        plugin.destory();
    }

    @Override
    public void setEnable(Boolean enable, String... keys) {
        out("enable " + enable + " " + String.join(",", keys));
    }

    @Override
    public void showErrorNotification(String msg) {
        out("error " + msg);
    }

    @Override
    public void showTipNotification(String msg) {
        out("tip " + msg);
    }
}

// Platform stand-in: a form view.
package kd.bos.form;

import java.util.Map;

import kd.bos.entity.datamodel.IBillModel;
import kd.bos.form.control.Control;

public interface IFormView {
    FormShowParameter getFormShowParameter();

    IBillModel getModel();

    <T extends Control> T getControl(String key);

    Map<String, String> getPageCache();

    IFormView getParentView();

    void setEnable(Boolean enable, String... keys);

    void showErrorNotification(String msg);

    void showTipNotification(String msg);

    void invokeOperation(String operationKey);

    void showForm(FormShowParameter parameter);
}

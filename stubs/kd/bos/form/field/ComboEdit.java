// Platform stand-in: a combo field; its items are printed.
package kd.bos.form.field;

import java.util.List;

import kd.bos.form.FormView;
import kd.bos.form.control.Control;

public class ComboEdit extends Control {
    public ComboEdit(String key) {
        super(key);
    }

    public void setComboItems(List<ComboItem> items) {
        FormView.out(key + " combo " + items.stream().map(item -> item.caption() + "=" + item.value()).toList());
    }
}

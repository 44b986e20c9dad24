// Platform stand-in: what a list form is opened with.
package kd.bos.list;

import java.util.List;

import kd.bos.form.FormShowParameter;
import kd.bos.orm.query.QFilter;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ListShowParameter extends FormShowParameter {
    private String billFormId;
    private boolean showApproved;
    private boolean lookUp;
    private Object[] selectedRows;
    private ListFilterParameter listFilterParameter = new ListFilterParameter();

    @Data
    public static class ListFilterParameter {
        private List<QFilter> qFilters;
    }
}

// Platform stand-in: what a form is opened with.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class FormShowParameter {
    private String formId;
    private boolean showTitle;
    private OpenStyle openStyle = new OpenStyle();
    private CloseCallBack closeCallBack;
    private Map<String, Object> customParams = new HashMap<>();

    public void setCustomParam(String key, Object value) {
        customParams.put(key, value);
    }

    public Object getCustomParam(String key) {
        return customParams.get(key);
    }

    @Data
    public static class OpenStyle {
        private ShowType showType;
        private StyleCss inlineStyleCss;
    }
}

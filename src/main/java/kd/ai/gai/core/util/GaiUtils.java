/*
 * Helpers shared by the form plugins: one tidies chat text, one sends a newContext message to the
 * gpt_chat control, and toBean converts a row to a bean by matching field names through JSON.
 */
package kd.ai.gai.core.util;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.IFormView;

public class GaiUtils {
    public static final String CHAT_CONTROL = "gpt_chat";

    /**
     * 连续的空行合并为一个换行
     */
    public static String removeExtraNewLines(String text) {
        // Example: "a\n\n  \nb" becomes "a\nb", while a single newline is kept because at least
        // two break groups must occur in a row.
        return text.replaceAll("(\\r?\\n[ \\t]*){2,}", "\n");
    }

    /**
     * 通知会话控件为该会话开始新的上下文
     */
    public static void newContextInSlide(IFormView view, String chatSessionId) {
        Map<String, Object> data = new HashMap<>();
        data.put("action", "newContext");
        data.put("chatSessionId", chatSessionId);
        ((CustomControl) view.getControl(CHAT_CONTROL)).setData(data);
    }

    public static <T> T toBean(DynamicObject dynamicObject, Class<T> type) {
        return new JSONObject(dynamicObject).toJavaObject(type);
    }
}

/*
 * Base for the assistant forms. assistantFormInit settles the chat session id, keeps it in the
 * view's page cache, and sends one init message to the gpt_chat control. That message carries the
 * slideEnv parameter, the default assistant (null when there is none) and the enabled skills of
 * every type. getChatSessionId reads the id back from the current view's cache.
 */
package kd.ai.gai.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kd.ai.gai.core.service.AssistantService;
import kd.ai.gai.core.service.SkillService;
import kd.ai.gai.core.util.GaiUtils;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * 小助手表单插件的基类
 */
public abstract class AbstractGaiAssistantPlugin extends AbstractFormPlugin {
    private static final String CHAT_SESSION_ID = "chatSessionId";

    /**
     * 会话 id 为 null 时新建一个，存入页面缓存，并把 slideEnv、会话 id、默认助手和技能列表发给会话控件
     */
    protected void assistantFormInit(IFormView view, String chatSessionId) {
        // A given id is reused so the same session continues, while null gets a random UUID.
        String sessionId = chatSessionId == null ? UUID.randomUUID().toString() : chatSessionId;
        view.getPageCache().put(CHAT_SESSION_ID, sessionId);
        Map<String, Object> data = new HashMap<>();
        data.put("action", "init");
        data.put("slideEnv", view.getFormShowParameter().getCustomParam("slideEnv"));
        data.put(CHAT_SESSION_ID, sessionId);
        data.put("assistant", AssistantService.getDefault());
        data.put("skillList", SkillService.getList(null, null, true));
        ((CustomControl) view.getControl(GaiUtils.CHAT_CONTROL)).setData(data);
    }

    protected String getChatSessionId() {
        return getView().getPageCache().get(CHAT_SESSION_ID);
    }
}

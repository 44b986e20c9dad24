/*
 * Small-window assistant plugin that runs only the shared form initialisation and sets no slideEnv
 * parameter.
 */
package kd.ai.gai.plugin;

import java.util.EventObject;

/**
 * 小助手小窗口插件
 */
public class GaiAssistantPlugin extends AbstractGaiAssistantPlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        assistantFormInit(this.getView(), null);
    }

}

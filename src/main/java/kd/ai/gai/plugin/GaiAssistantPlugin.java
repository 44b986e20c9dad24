/*
 * Small-window assistant plugin that runs only the shared form initialisation and sets no slideEnv
 * parameter.
 */
package kd.ai.gai.plugin;

import java.util.EventObject;

import kd.bos.form.IFormView;

/**
 * 小助手小窗口插件
 */
public class GaiAssistantPlugin extends AbstractGaiAssistantPlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        final IFormView formView = this.getView();
        assistantFormInit(formView, null);
    }

}

/*
 * Conversation form plugin that tags the form with slideEnv "CUSTOM" before the shared assistant
 * initialisation. The custom control can then tell which page opened the conversation.
 */
package kd.ai.gai.plugin;

import java.util.EventObject;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;

/**
 * 会话动态表单插件，打开时将 slideEnv 设为 CUSTOM 并初始化小助手表单
 */
public class GaiAssistantConversationPlugin extends AbstractGaiAssistantPlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        final IFormView formView = this.getView();
        final FormShowParameter parameter = formView.getFormShowParameter();
        parameter.setCustomParam("slideEnv", "CUSTOM"); // 作为一个附加参数，供自定义控件读取，来区分此次是哪个页面打开的会话自定义控件
        assistantFormInit(formView, null);
    }


}

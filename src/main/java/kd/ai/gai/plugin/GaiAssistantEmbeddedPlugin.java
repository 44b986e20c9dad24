/*
 * Embedded assistant plugin that sets slideEnv to BOS_EMBEDDED before the shared assistant form
 * initialisation. The parameter is set first, so initialisation and the custom control can see it.
 */
package kd.ai.gai.plugin;

import java.util.EventObject;

import kd.ai.gai.core.enuz.SLIDEENV;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;

/**
 * 类似 GaiAssistantPlugin，打开时将 slideEnv 设为 BOS_EMBEDDED
 */
public class GaiAssistantEmbeddedPlugin extends AbstractGaiAssistantPlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        final IFormView formView = this.getView();
        final FormShowParameter parameter = formView.getFormShowParameter();
        parameter.setCustomParam("slideEnv", SLIDEENV.BOS_EMBEDDED);
        assistantFormInit(formView, null);
    }
}

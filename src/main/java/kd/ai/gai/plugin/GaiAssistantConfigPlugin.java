/*
 * Assistant configuration form plugin that loads the default assistant, edits its skill list
 * through the gpt_skill custom control, and saves both. Saving is a two-step handshake. The first
 * Save is cancelled and the control is asked for its skill list. The control answers with
 * doSaveSkillList, which sets a page-cache flag, stores the skills and re-invokes save, and the
 * flag lets that save through. Adding agents or processes opens a modal F7 list, and
 * closedCallBack converts the selection to Skill objects for the control. The page cache also
 * holds the unsaved skill list between requests.
 */
package kd.ai.gai.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ai.gai.core.domain.dto.Assistant;
import kd.ai.gai.core.domain.dto.agent.Agent;
import kd.ai.gai.core.domain.dto.agent.PageQuery;
import kd.ai.gai.core.domain.dto.agent.PageResult;
import kd.ai.gai.core.domain.vo.ResultVoHelper;
import kd.ai.gai.core.domain.vo.Skill;
import kd.ai.gai.core.engine.Errors;
import kd.ai.gai.core.enuz.RequestActionType;
import kd.ai.gai.core.enuz.SLIDEENV;
import kd.ai.gai.core.enuz.agent.EnableEnum;
import kd.ai.gai.core.enuz.agent.GaiFormIdEnum;
import kd.ai.gai.core.service.AssistantService;
import kd.ai.gai.core.service.ProcessService;
import kd.ai.gai.core.service.SkillService;
import kd.ai.gai.core.service.agent.AgentService;
import kd.ai.gai.core.util.GaiUtils;
import kd.bos.entity.datamodel.IBillModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.Save;
import kd.bos.exception.KDBizException;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.StyleCss;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.url.UrlService;

import org.apache.commons.lang3.StringUtils;

/**
 * 除了聊天界面的小助手会话插件
 * <p>
 * 类似{@link GaiAssistantPlugin}，同时增加了表单中可配置的内容，例如：图像
 */
public class GaiAssistantConfigPlugin extends AbstractGaiAssistantPlugin implements RowClickEventListener {
    private static final Log log = LogFactory.getLog(GaiAssistantConfigPlugin.class);
    private static final String SWITCH_VOICE = "switch_voice"; // 开/关语音 的表单内控件
    private static final String COMBO_LLM = "llm"; // 大模型的表单内控件
    /**
     * Page cache key whose non-empty value tells beforeDoOperation that the skill list was already
     * handed over and the save may proceed.
     */
    public static final String DO_SAVE_SKILL_LIST = "do_save_skill_mark";

    @Override
    public void beforeBindData(EventObject e) {
        super.beforeBindData(e);
        this.getView().getFormShowParameter().setCustomParam("slideEnv", SLIDEENV.ASSISTANT);
        // The default assistant must exist; otherwise the error is logged and a KDBizException
        // stops the form from binding.
        Assistant assistant = AssistantService.getDefault();
        IBillModel model = (IBillModel) this.getModel();
        if (null == assistant) {
            log.error(Errors.ASSISTANT_IS_NONE_ERROR.getMessage());
            throw new KDBizException(Errors.ASSISTANT_IS_NONE_ERROR);
        }
        //处理每次打开表单都是最新的内容，没有缓存
        model.load(assistant.getId());

        String pic = assistant.getPicture();
        // A missing picture, or one not starting with "http" (for example "/img/a.png"), is
        // replaced by the built-in icon under the domain context URL.
        if (StringUtils.isEmpty(pic) || !pic.startsWith("http")) {
            String pictureUrl = UrlService.getDomainContextUrl() + "/kingdee/gai/images/pc/icon/Cosmic_48_48.png";
            getModel().setValue("picture", pictureUrl);
        }
        model.setValue("id", 10000L);
        getModel().setDataChanged(false); // 刚加载的数据不能认为是改过的数据
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        if (args.getSource() instanceof Save) {//会话插件只添加保存检查逻辑
            // The flag is empty on a user-triggered Save, so that save is cancelled and the
            // control is sent a pre-save request instead.
            String doSave = getView().getPageCache().get(DO_SAVE_SKILL_LIST);
            if (StringUtils.isEmpty(doSave)) {
                Map<String, Object> resultMap = ResultVoHelper.buildPreSaveSkillList();
                final CustomControl customControl = (CustomControl) getControl("gpt_skill");
                customControl.setData(resultMap);
                args.setCancel(true);
            }
            // The flag is cleared after every Save check, so each later user save repeats the
            // round trip through the control.
            getView().getPageCache().put(DO_SAVE_SKILL_LIST, null);
        }
    }


    @Override
    public void afterCreateNewData(EventObject e) {
        final IFormView formView = this.getView();
        final FormShowParameter parameter = formView.getFormShowParameter();
        parameter.setCustomParam("slideEnv", SLIDEENV.ASSISTANT); // 作为一个附加参数，供自定义控件读取，来区分此次是哪个页面打开的会话自定义控件
        assistantFormInit(formView, null);
        // The voice switch and picture are shown but cannot be edited on this form.
        this.getView().setEnable(Boolean.FALSE, SWITCH_VOICE, "picture");
    }

    /**
     * 客户端调用服务端方法
     *
     * @param e
     */
    @Override
    public void customEvent(CustomEventArgs e) {
        String key = e.getKey();
        String eventArgs = e.getEventArgs();
        String eventName = e.getEventName();
        // Only events from gpt_skill are handled here; events from other controls go to the parent
        // plugin.
        if (key.equals("gpt_skill")) {
            invokeCustomEvent(eventName, eventArgs, key);
            return;
        }
        super.customEvent(e);
    }

    private void invokeCustomEvent(String eventName, String eventArgs, String controlKey) {
        // The event name must exactly match an enum constant after trimming; an unknown name makes
        // valueOf throw IllegalArgumentException.
        RequestActionType requestActionType = RequestActionType.valueOf(eventName.trim());
        JSONObject requestData = JSON.parseObject(eventArgs);
        final CustomControl customControl = (CustomControl) getControl(controlKey);
        Map<String, Object> resultMap = new HashMap<>();
        switch (requestActionType) {
            case doAddAgent:
                JSONArray agentIdList = requestData.getJSONArray("skillIdList");
                showSkillF7("gai_agent", agentIdList);
                break;
            case doAddProcess:
                JSONArray processIdList = requestData.getJSONArray("skillIdList");
                showSkillF7("gai_process", processIdList);
                break;
            case doSaveSkillList:
                // The flag must be set before invokeOperation below, because that call runs
                // beforeDoOperation again and would otherwise cancel the save.
                getView().getPageCache().put(DO_SAVE_SKILL_LIST, "true");
                String skillListJson = requestData.getString("skillList");
                // 这里拿到提交前，当前页面的状态
                getView().getPageCache().put("skill_id_list_cache", skillListJson);
                // The cached JSON is parsed into Skill objects and replaces the stored skill list
                // before the assistant record itself is saved.
                List<Skill> skillList = JSON.parseObject(skillListJson, new TypeReference<List<Skill>>() {
                });
                String introduce = (String) getModel().getValue("introduce");
                if (introduce != null) {
                    getModel().setValue("introduce", GaiUtils.removeExtraNewLines(introduce));
                }
                SkillService.clearAndSaveList(skillList);
                getView().invokeOperation("save");
                // After saving, the slide panel gets a new context for the current chat session.
                GaiUtils.newContextInSlide(getView(), getChatSessionId());
                break;
            case saveTempSkillList:
                // 保存技能页面的临时数据
                getView().getPageCache().put("skill_id_list_cache", requestData.getString("skillList"));
                break;
            case getTempSkillList:
                // Returns the unsaved list if one was cached, so the control can restore its
                // state.
                resultMap = ResultVoHelper.buildProcessList(getTemList());
                break;
            case doNotSaveSkillList:
                //保存失败显示提示信息
                String msg = requestData.getString("msg");
                getView().showErrorNotification(msg);
                break;
            default:
                resultMap = new HashMap<>();
        }
        // Only getTempSkillList fills the result, so the other actions send
        // nothing back to the control.
        if (!resultMap.isEmpty()) {
            customControl.setData(resultMap);
        }
    }


    /**
     * Prefers the skill list cached by saveTempSkillList or doSaveSkillList; with no cache it
     * loads the list from SkillService.
     */
    public List<Skill> getTemList() {
        String skillListJson = getView().getPageCache().get("skill_id_list_cache");
        List<Skill> skillList;
        if (StringUtils.isNotEmpty(skillListJson)) {
            skillList = JSON.parseObject(skillListJson, new TypeReference<List<Skill>>() {
            });
        } else {
            skillList = SkillService.getList(null, null, true);
        }
        return skillList;
    }


    /**
     * 弹框关闭回调方法
     * 注意：值有可能不存在
     *
     * @param event 内部包含 actionId 和 returnData
     */
    @Override
    public void closedCallBack(ClosedCallBackEvent event) {
        super.closedCallBack(event);
        // Only returns from the agent or process F7 are handled; closing without a selection, with
        // null or empty return data, does nothing.
        if (event.getActionId().equals(GaiFormIdEnum.GAI_AGENT.getId()) || event.getActionId().equals(GaiFormIdEnum.GAI_PROCESS.getId())) {
            ListSelectedRowCollection listSelectedRowCollection = (ListSelectedRowCollection) event.getReturnData();
            if (listSelectedRowCollection == null || listSelectedRowCollection.isEmpty()) {
                return;
            }
            List<Long> selectedIdList = new ArrayList<>(listSelectedRowCollection.size());
            for (ListSelectedRow listSelectedRow : listSelectedRowCollection) {
                // Primary keys are cast to Long, so the listed forms must use long ids.
                selectedIdList.add((Long) listSelectedRow.getPrimaryKeyValue());
            }

            PageQuery pageQuery = new PageQuery();
            // The id list is queried with a page size of 100.
            pageQuery.setPageSize(100);
            pageQuery.setIdList(selectedIdList);

            PageResult<Agent> agentPage = AgentService.getAgentPage(pageQuery);
            List<Agent> agentList = agentPage.getList();
            final CustomControl customControl = (CustomControl) getControl("gpt_skill");
            List<Skill> skills = new ArrayList<>(10);
            // When the action id is "gai_agent", each agent is copied field by field into a Skill
            // of type AGENT, with its id turned into a string. Any other handled action id loads
            // the skills for the selected process ids.
            if ("gai_agent".equals(event.getActionId())) {
                for (Agent agent : agentList) {
                    //将agent转化为Skill
                    Skill skill = new Skill();
                    skill.setId(agent.getAgentId() + "");
                    skill.setName(agent.getName());
                    skill.setNumber(agent.getNumber());
                    skill.setType(Skill.Type.AGENT);
                    skill.setPicture(agent.getPicture());
                    skill.setBgColor(agent.getBgColor());
                    skill.setPrologue(agent.getPrologue());
                    skill.setServiceDes(agent.getDescription());
                    skills.add(skill);
                }
            } else {//返回处理流程信息
                skills = ProcessService.getProcessByIds(selectedIdList);
            }

            customControl.setData(ResultVoHelper.buildProcessList(skills));
        }
    }


    /**
     * Opens a modal 1200x700 lookup list of the given form, showing only enabled records and
     * pre-selecting the ids the control already has. The form id is used as the close-callback
     * action id, so closedCallBack can tell agents from processes.
     */
    private void showSkillF7(String formId, JSONArray selectedIdJsonArr) {
        final ListShowParameter lsp = new ListShowParameter();
        lsp.setShowApproved(true);
        lsp.setBillFormId(formId);
        lsp.setFormId("bos_listf7");
        lsp.getOpenStyle().setShowType(ShowType.Modal);
        lsp.setShowTitle(false);
        StyleCss inlineStyleCss = new StyleCss();
        inlineStyleCss.setHeight("700px");
        inlineStyleCss.setWidth("1200px");
        lsp.getOpenStyle().setInlineStyleCss(inlineStyleCss);
        lsp.setLookUp(true);
        final List<QFilter> qFilters = Collections.singletonList(new QFilter("enable", "=", EnableEnum.YES.getKeyStr()));
        lsp.getListFilterParameter().setQFilters(qFilters);
        lsp.setLookUp(true);
        //构造已选中的数据
        Long[] idList = new Long[selectedIdJsonArr.size()];
        // getLong converts each JSON element; an empty array opens the list with nothing
        // pre-selected.
        for (int i = 0; i < selectedIdJsonArr.size(); i++) {
            idList[i] = selectedIdJsonArr.getLong(i);
        }
        lsp.setSelectedRows(idList);
        // 设置弹框返回监听器
        lsp.setCloseCallBack(new CloseCallBack(this.getClass().getName(), formId));
        // 打开列表表单
        this.getView().showForm(lsp);
    }

}

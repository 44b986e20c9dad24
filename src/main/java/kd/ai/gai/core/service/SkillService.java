/*
 * Reads and rewrites the assistant's skill rows in gai_assistant_skill. getList adds one filter
 * for each condition that is given and maps each row to a Skill whose id is the row's skillid, not
 * its row id. clearAndSaveList deletes every row and then writes the list back in order.
 */
package kd.ai.gai.core.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.ai.gai.core.domain.vo.Skill;
import kd.ai.gai.core.enuz.agent.EnableEnum;
import kd.ai.gai.core.util.GaiUtils;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

/**
 * 助手的技能列表，按顺序存放，skillid 为智能体或流程的 id
 */
public class SkillService {
    private static final String ENTITY = "gai_assistant_skill";

    /**
     * 条件为 null 时不过滤
     */
    public static List<Skill> getList(Skill.Type type, List<String> skillIdList, boolean onlyEnable) {
        List<QFilter> filters = new ArrayList<>();
        if (type != null) {
            filters.add(new QFilter("type", "=", type.name()));
        }
        if (skillIdList != null) {
            filters.add(new QFilter("skillid", "in", skillIdList));
        }
        if (onlyEnable) {
            filters.add(new QFilter("enable", "=", EnableEnum.YES.getKeyStr()));
        }
        return Arrays.stream(DataStore.query(ENTITY, filters.toArray(new QFilter[0]))).map(row -> {
            Skill skill = GaiUtils.toBean(row, Skill.class);
            skill.setId(row.getString("skillid"));
            return skill;
        }).toList();
    }

    public static void clearAndSaveList(List<Skill> skillList) {
        DataStore.delete(ENTITY);
        for (int i = 0; i < skillList.size(); i++) {
            // Serializing the skill to JSON gives a row keyed by its field names.
            DynamicObject row = new DynamicObject((JSONObject) JSON.toJSON(skillList.get(i)));
            // The skill's own id moves to skillid, and the row id becomes the skill's 1-based
            // position: saving [202, 102] stores rows 1 and 2 with skillids 202 and 102, and
            // AssistantTest reads skillid 202 first.
            row.set("skillid", row.get("id"));
            row.set("id", i + 1);
            row.set("enable", EnableEnum.YES.getKeyStr());
            DataStore.save(ENTITY, row);
        }
    }
}

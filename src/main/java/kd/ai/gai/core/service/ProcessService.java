/*
 * Loads the gai_process rows whose id is in the given list and turns each into a Skill. Each one
 * is typed PROCESS, and the row's description is copied into serviceDes because the field names
 * differ.
 */
package kd.ai.gai.core.service;

import java.util.Arrays;
import java.util.List;

import kd.ai.gai.core.domain.vo.Skill;
import kd.ai.gai.core.util.GaiUtils;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class ProcessService {
    /**
     * 所选流程转为流程类技能
     */
    public static List<Skill> getProcessByIds(List<Long> idList) {
        return Arrays.stream(DataStore.query("gai_process", new QFilter("id", "in", idList))).map(row -> {
            Skill skill = GaiUtils.toBean(row, Skill.class);
            skill.setType(Skill.Type.PROCESS);
            skill.setServiceDes(row.getString("description"));
            return skill;
        }).toList();
    }
}

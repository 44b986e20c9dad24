/*
 * Builds one page of agents from gai_agent. With an id list it filters on those ids, and with a
 * null list it applies no filter. Only the first pageSize rows are kept (10 unless set). Each row
 * maps to an Agent by field name, and agentId is then copied from the row's id.
 */
package kd.ai.gai.core.service.agent;

import java.util.Arrays;

import kd.ai.gai.core.domain.dto.agent.Agent;
import kd.ai.gai.core.domain.dto.agent.PageQuery;
import kd.ai.gai.core.domain.dto.agent.PageResult;
import kd.ai.gai.core.util.GaiUtils;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class AgentService {
    /**
     * 第一页智能体，给了 id 列表时只查这些 id
     */
    public static PageResult<Agent> getAgentPage(PageQuery query) {
        QFilter[] filters = query.getIdList() == null ? new QFilter[0] : new QFilter[]{new QFilter("id", "in", query.getIdList())};
        PageResult<Agent> result = new PageResult<>();
        result.setList(Arrays.stream(DataStore.query("gai_agent", filters)).limit(query.getPageSize()).map(row -> {
            Agent agent = GaiUtils.toBean(row, Agent.class);
            agent.setAgentId(row.getLong("id"));
            return agent;
        }).toList());
        return result;
    }
}

/*
 * Generic holder for the rows of one page, filled by AgentService.
 */
package kd.ai.gai.core.domain.dto.agent;

import java.util.List;

import lombok.Data;

/**
 * 一页查询结果
 */
@Data
public class PageResult<T> {
    private List<T> list;
}

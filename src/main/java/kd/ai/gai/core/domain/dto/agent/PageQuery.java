package kd.ai.gai.core.domain.dto.agent;

import java.util.List;

import lombok.Data;

/**
 * 分页查询条件：页大小和 id 列表（为空时不按 id 过滤）
 */
@Data
public class PageQuery {
    private int pageSize = 10;
    private List<Long> idList;
}

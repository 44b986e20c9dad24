/*
 * Data holder for an agent row; AgentService sets agentId from the row's id.
 */
package kd.ai.gai.core.domain.dto.agent;

import lombok.Data;

/**
 * 智能体
 */
@Data
public class Agent {
    private Long agentId;
    private String name;
    private String number;
    private String picture;
    private String bgColor;
    private String prologue;
    private String description;
}

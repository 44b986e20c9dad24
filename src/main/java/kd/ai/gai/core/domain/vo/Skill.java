/*
 * Lombok data holder; id is a string, so agent ids and process ids share one field.
 */
package kd.ai.gai.core.domain.vo;

import lombok.Data;

/**
 * 助手的技能：智能体或流程
 */
@Data
public class Skill {
    private String id;
    private String name;
    private String number;
    private Type type;
    private String picture;
    private String bgColor;
    private String prologue;
    private String serviceDes;

    public enum Type {
        AGENT, PROCESS
    }
}

/*
 * Lombok data holder, filled from a gai_assistant row by field name.
 */
package kd.ai.gai.core.domain.dto;

import lombok.Data;

/**
 * 助手
 */
@Data
public class Assistant {
    private Long id;
    private String name;
    private String picture;
    private String introduce;
}

/*
 * Each constant carries its form id string, read through getId.
 */
package kd.ai.gai.core.enuz.agent;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 表单标识
 */
@Getter
@AllArgsConstructor
public enum GaiFormIdEnum {
    GAI_AGENT("gai_agent"), GAI_PROCESS("gai_process");

    private final String id;
}

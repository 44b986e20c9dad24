/*
 * YES carries the string "1", which is written to and matched against enable fields.
 */
package kd.ai.gai.core.enuz.agent;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 启用状态
 */
@Getter
@AllArgsConstructor
public enum EnableEnum {
    YES("1");

    private final String keyStr;
}

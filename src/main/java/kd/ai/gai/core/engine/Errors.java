/*
 * Shared error codes, each pairing a code id with its message.
 */
package kd.ai.gai.core.engine;

import kd.bos.exception.ErrorCode;

/**
 * 错误码
 */
public class Errors {
    public static final ErrorCode ASSISTANT_IS_NONE_ERROR = new ErrorCode("gai.assistant.none", "没有默认助手");
}

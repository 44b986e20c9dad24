// Platform stand-in: an error code with its message.
package kd.bos.exception;

public record ErrorCode(String code, String getMessage) {
}

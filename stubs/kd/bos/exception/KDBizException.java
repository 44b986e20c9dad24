// Platform stand-in: a business error carrying its error code.
package kd.bos.exception;

import lombok.Getter;

@Getter
public class KDBizException extends RuntimeException {
    private final ErrorCode errorCode;

    public KDBizException(ErrorCode errorCode) {
        super(errorCode.code() + ": " + errorCode.getMessage());
        this.errorCode = errorCode;
    }
}

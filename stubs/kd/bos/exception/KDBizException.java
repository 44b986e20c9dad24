// Platform stand-in: a business error whose message carries its error code.
package kd.bos.exception;

public class KDBizException extends RuntimeException {
    public KDBizException(ErrorCode errorCode) {
        super(errorCode.code() + ": " + errorCode.getMessage());
    }
}

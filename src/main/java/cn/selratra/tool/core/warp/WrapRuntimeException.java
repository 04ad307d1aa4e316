/*
 * Unchecked exception that invokeNoThrow uses to carry a checked throwable as its cause; each
 * constructor passes its arguments straight to RuntimeException.
 */
package cn.selratra.tool.core.warp;

/**
 * @description : 包装创建运行时异常
 */
public class WrapRuntimeException extends RuntimeException {

    public WrapRuntimeException() {
        super();
    }

    public WrapRuntimeException(String message) {
        super(message);
    }

    /**
     * invokeNoThrow uses this form, copying the cause's message.
     */
    public WrapRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrapRuntimeException(Throwable cause) {
        super(cause);
    }

    public WrapRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}

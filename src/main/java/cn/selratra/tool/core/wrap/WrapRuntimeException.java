/*
 * Unchecked exception that invokeNoThrow throws to carry a checked exception or an Error out of a
 * method with no throws clause. Each constructor passes its arguments straight to the matching
 * RuntimeException constructor.
 */
package cn.selratra.tool.core.wrap;

public class WrapRuntimeException extends RuntimeException {

    public WrapRuntimeException() {
    }

    public WrapRuntimeException(String message) {
        super(message);
    }

    public WrapRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrapRuntimeException(Throwable cause) {
        super(cause);
    }

    public WrapRuntimeException(String message, Throwable cause,
                                boolean enableSuppression,
                                boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}

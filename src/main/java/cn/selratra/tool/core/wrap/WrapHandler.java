/*
 * Runs a supplied call between pluggable hooks: before, the call, after on success, an exception
 * hook that may replace any throwable, and a finally hook. A static wrap builds the handler, the
 * fluent setters swap hooks on the same instance, and invoke or invokeNoThrow runs it. Hooks left
 * unset fall back to shared no-op defaults.
 */
package cn.selratra.tool.core.wrap;

public class WrapHandler<R> {

    /**
     * Raw-typed defaults are shared by every instance, so they fit any R.
     */
    private static BeforeHandler DEF_BEFORE_HANDLER = () -> {
    };
    private static AfterHandler DEF_AFTER_HANDLER = r -> {
    };
    /**
     * The identity default makes invoke rethrow the original throwable unchanged.
     */
    private static ExceptionHandler DEF_EXCEPTION_HANDLER = e -> e;
    private static FinallyHandler DEF_FINALLY_HANDLER = (r, e) -> {
    };

    private final Invoker<R>                invoker;
    private       BeforeHandler             beforeHandler   = DEF_BEFORE_HANDLER;
    private       AfterHandler<R>           afterHandler    = DEF_AFTER_HANDLER;
    private       ExceptionHandler          exceptionHandler  = DEF_EXCEPTION_HANDLER;
    private       FinallyHandler<R>         finallyHandler  = DEF_FINALLY_HANDLER;

    public interface Invoker<R> {

        R invoke() throws Throwable;
    }

    public interface BeforeHandler {

        void invokeBefore();

    }

    public interface AfterHandler<R> {

        void invokeAfter(R result);

    }

    public interface ExceptionHandler {

        Throwable invokeException(Throwable e);

    }

    public interface FinallyHandler<R> {

        void invokeFinally(R result,Throwable exception);

    }

    private WrapHandler(Invoker<R> invoker) {
        this.invoker = invoker;
    }

    public static <R> WrapHandler<R> wrap(final Invoker<R> invoker) {
        return new WrapHandler<>(invoker);
    }

    /**
     * Adapts a Runnable into an Invoker, so a run that completes yields true.
     */
    public static WrapHandler<Boolean> wrap(final Runnable runnable) {
        return new WrapHandler<>(() -> {
            runnable.run();
            return true;
        });
    }

    /**
     * A failure in the before or after hook also passes through the exception hook. If only the
     * after hook failed, the finally hook receives the non-null result together with the replaced
     * throwable.
     */
    public R invoke() throws Throwable {
        R result = null;
        Throwable wrapExc =null;
        try {
            beforeHandler.invokeBefore();
            result = invoker.invoke();
            afterHandler.invokeAfter(result);
            return result;
        } catch (Throwable e) {
            wrapExc = exceptionHandler.invokeException(e);
            throw wrapExc;
        } finally {
            finallyHandler.invokeFinally(result,wrapExc);
        }
    }

    /**
     * Works like invoke, but a replaced throwable that is not a RuntimeException, Errors included,
     * is wrapped in WrapRuntimeException. The finally hook still receives the unwrapped
     * replacement.
     */
    public R invokeNoThrow() {
        R result = null;
        Throwable wrapExc =null;
        try {
            beforeHandler.invokeBefore();
            result = invoker.invoke();
            afterHandler.invokeAfter(result);
            return result;
        } catch (Throwable e) {
            wrapExc = exceptionHandler.invokeException(e);
            if(wrapExc instanceof RuntimeException){
                throw (RuntimeException) wrapExc;
            }else{
                throw new WrapRuntimeException(wrapExc.getMessage(),wrapExc);
            }
        } finally {
            finallyHandler.invokeFinally(result,wrapExc);
        }
    }

    public WrapHandler<R> before(BeforeHandler beforeHandler) {
        this.beforeHandler = beforeHandler;
        return this;
    }

    public WrapHandler<R> after(AfterHandler afterHandler) {
        this.afterHandler = afterHandler;
        return this;
    }

    public WrapHandler<R> except(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }

    public WrapHandler<R> fin(FinallyHandler<R> finallyHandler) {
        this.finallyHandler = finallyHandler;
        return this;
    }


}

/*
 * Runs one call inside a fixed chain of hooks: a before hook, the call itself, an after hook that
 * gets its result, an exception hook that maps any throwable to the one rethrown, and a finally
 * hook that runs last with the result and the mapped exception. Instances can only be made through
 * the nested builder returned by wrap, whose hooks default to no-ops and an identity mapping.
 * invoke rethrows the mapped throwable unchanged, while invokeNoThrow passes runtime exceptions
 * through and wraps all others in WrapRuntimeException.
 */
package cn.selratra.tool.core.warp;

/**
 * 操作包装工具
 * <pre>
 *   私有构造方法,构建器模式
 *   简单初始化传入无返回值lambda,或者有返回值lambda
 *   构建追加操作
 *   执行时,抛出异常,或者将异常包装成运行时异常抛出
 * </pre>
 *
 */
public class WarpHandler<R> {

    private static BeforeHandler  DEF_BEFORE_HANDLER    = () -> {
    };
    private static AfterHandler   DEF_AFTER_HANDLER     = (r) -> {
    };
    /**
     * Identity mapping, so by default invoke rethrows exactly what the call threw.
     */
    private static ExceptionHandler DEF_EXCEPTION_HANDLER = (e) -> e;
    private static FinallyHandler DEF_FINALLY_HANDLER   = (s, e) -> {
    };

    private final BeforeHandler beforeHandler;
    private final AfterHandler<R>  afterHandler;
    private final ExceptionHandler exceptionHandler;
    private final FinallyHandler<R> finallyHandler;
    private final Invoker<R>        invoker;

    private WarpHandler(BeforeHandler beforeHandler, AfterHandler<R> afterHandler, ExceptionHandler exceptionHandler,
                        FinallyHandler<R> finallyHandler, Invoker<R> invoker) {
        this.beforeHandler = beforeHandler;
        this.afterHandler = afterHandler;
        this.exceptionHandler = exceptionHandler;
        this.finallyHandler = finallyHandler;
        this.invoker = invoker;
    }

    public R invoke() throws Throwable {
        // Result stays null if the before hook or the invoker throws; if only the after hook
        // throws, the finally hook sees the computed result together with the exception.
        R result = null;
        Throwable wrapExc = null;
        try {

            beforeHandler.invokeBefore();
            result = invoker.invoke();
            afterHandler.invokeAfter(result);

            return result;
        } catch (Throwable e) {
            wrapExc = exceptionHandler.invokeException(e);
            throw wrapExc;
        } finally {
            // Runs on both return and throw; on success wrapExc is still null.
            finallyHandler.invokeFinally(result, wrapExc);
        }
    }


    public R invokeNoThrow() {
        R result = null;
        Throwable wrapExc = null;
        try {
            beforeHandler.invokeBefore();
            result = invoker.invoke();
            afterHandler.invokeAfter(result);

            return result;
        } catch (Throwable e) {
            wrapExc = exceptionHandler.invokeException(e);
            // Unchecked results are rethrown as they are; for example, an IOException returned by
            // the exception hook becomes a WrapRuntimeException with the same message and the
            // IOException as cause.
            if (wrapExc instanceof RuntimeException) {
                throw (RuntimeException) wrapExc;
            }
            throw new WrapRuntimeException(wrapExc.getMessage(), wrapExc);
        } finally {
            // Gets the throwable returned by the exception hook, not the WrapRuntimeException made
            // from it.
            finallyHandler.invokeFinally(result, wrapExc);
        }
    }


    public static <R>WarpHandlerBuilder<R> wrap(Invoker<R> invoker) {
        return new WarpHandlerBuilder<R>(invoker);
    }

    /**
     * Adapts a Runnable whose call yields true whenever run returns normally, so the after hook
     * sees Boolean.TRUE.
     */
    public static WarpHandlerBuilder<Boolean> wrap(Runnable runnable) {
        return new WarpHandlerBuilder<>(() -> {
            runnable.run();
            return true;
        });
    }

    public static class WarpHandlerBuilder<R> {

        private final Invoker<R>        invoker;
        /**
         * Each hook starts at a shared static default, and each setter below replaces the hook
         * rather than chaining, so calling one twice keeps only the last.
         */
        private BeforeHandler  beforeHandler    = DEF_BEFORE_HANDLER;
        private AfterHandler<R>   afterHandler     = DEF_AFTER_HANDLER;
        private ExceptionHandler exceptionHandler = DEF_EXCEPTION_HANDLER;
        private FinallyHandler<R>  finallyHandler   = DEF_FINALLY_HANDLER;

        public WarpHandlerBuilder(Invoker<R> invoker) {
            this.invoker = invoker;
        }

        public WarpHandlerBuilder<R> before(BeforeHandler beforeHandler) {
            this.beforeHandler = beforeHandler;
            return this;
        }

        public WarpHandlerBuilder<R> after(AfterHandler afterHandler) {
            this.afterHandler = afterHandler;
            return this;
        }

        public WarpHandlerBuilder<R> except(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public WarpHandlerBuilder<R> fin(FinallyHandler<R> finallyHandler) {
            this.finallyHandler = finallyHandler;
            return this;
        }

        public WarpHandler<R> build() {
            return new WarpHandler<R>(beforeHandler, afterHandler, exceptionHandler, finallyHandler, invoker);
        }
    }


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
        /**
         * The returned throwable is the one thrown, so returning e keeps the original exception.
         */
        Throwable invokeException(Throwable e);
    }

    public interface FinallyHandler<R> {
        void invokeFinally(R result, Throwable e);
    }

}

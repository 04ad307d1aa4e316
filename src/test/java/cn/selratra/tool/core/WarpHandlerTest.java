/*
 * Exercises the builder flow of WarpHandler: wrap a body, chain before, after, except and fin
 * hooks, call build, then run it with invoke or invokeNoThrow. The tests pin the hook order on
 * success, show that the except hook's return value becomes the thrown exception, and show which
 * throwables invokeNoThrow converts into WrapRuntimeException.
 */
package cn.selratra.tool.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import cn.selratra.tool.core.warp.WarpHandler;
import cn.selratra.tool.core.warp.WrapRuntimeException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * Lives outside package warp, so it stops compiling if WarpHandler's nested interfaces lose public.
 */
public class WarpHandlerTest {

    @Test
    public void invokeRunsHooksInOrderAndReturnsResult() throws Throwable {
        List<String> steps = new ArrayList<>();
        String result = WarpHandler.wrap(() -> {
                    steps.add("invoke");
                    return "x";
                })
                .before(() -> steps.add("before"))
                .after(r -> steps.add("after:" + r))
                .fin((r, e) -> steps.add("fin:" + r + "," + e))
                .build()
                .invoke();
        assertEquals("x", result);
        // The trace shows that before runs ahead of the body, after receives the result, and fin
        // runs last with that result and a null error.
        assertEquals("[before, invoke, after:x, fin:x,null]", steps.toString());
    }

    @Test
    public void invokeThrowsWhatExceptHookReturns() {
        IllegalStateException replaced = new IllegalStateException("replaced");
        // A two-slot array lets the fin lambda record its result and error arguments, because
        // captured locals must be effectively final.
        Object[] seen = new Object[2];
        // The explicit type argument fixes the handler to String, because inference does not carry
        // the assignment's target type back through the chained hook calls.
        WarpHandler<String> handler = WarpHandler.<String>wrap(() -> {
            throw new IOException("disk");
        }).except(e -> replaced).fin((r, e) -> {
            seen[0] = r;
            seen[1] = e;
        }).build();
        assertSame(replaced, assertThrows(IllegalStateException.class, handler::invoke));
        // On failure fin sees a null result and the replacement exception, not the original
        // IOException.
        assertArrayEquals(new Object[]{null, replaced}, seen);
    }

    @Test
    public void invokeNoThrowWrapsOnlyCheckedThrowables() {
        IOException checked = new IOException("disk");
        WrapRuntimeException wrapped = assertThrows(WrapRuntimeException.class,
                () -> WarpHandler.wrap(() -> {
                    throw checked;
                }).build().invokeNoThrow());
        assertEquals("disk", wrapped.getMessage());
        assertSame(checked, wrapped.getCause());

        IllegalStateException unchecked = new IllegalStateException("state");
        assertSame(unchecked, assertThrows(IllegalStateException.class,
                () -> WarpHandler.wrap(() -> {
                    throw unchecked;
                }).build().invokeNoThrow()));
    }

    @Test
    public void wrapRunnableYieldsTrue() {
        List<String> steps = new ArrayList<>();
        assertEquals(Boolean.TRUE, WarpHandler.wrap(() -> {
            steps.add("run");
        }).build().invokeNoThrow());
        assertEquals("[run]", steps.toString());
    }
}

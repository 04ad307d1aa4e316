/*
 * Checks WrapHandler, which takes its hooks directly on the wrapped handler and runs without a
 * build step. Hooks set through before, after, except and fin change that same handler, so adding
 * an except hook after a first invoke changes what the next invoke throws. The tests cover hook
 * order, default and replaced failures, checked-exception wrapping by invokeNoThrow, and a
 * Runnable body yielding Boolean.TRUE.
 */
package cn.selratra.tool.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import cn.selratra.tool.core.wrap.WrapHandler;
import cn.selratra.tool.core.wrap.WrapRuntimeException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class WrapHandlerTest {

    @Test
    public void invokeRunsHooksInOrderAndReturnsResult() throws Throwable {
        List<String> steps = new ArrayList<>();
        String result = WrapHandler.wrap(() -> {
                    steps.add("invoke");
                    return "x";
                })
                .before(() -> steps.add("before"))
                .after(r -> steps.add("after:" + r))
                .fin((r, e) -> steps.add("fin:" + r + "," + e))
                .invoke();
        assertEquals("x", result);
        assertEquals("[before, invoke, after:x, fin:x,null]", steps.toString());
    }

    @Test
    public void invokeThrowsWhatExceptHookReturns() {
        IOException failure = new IOException("disk");
        Object[] seen = new Object[2];
        WrapHandler<String> byDefault = WrapHandler.<String>wrap(() -> {
            throw failure;
        }).fin((r, e) -> {
            seen[0] = r;
            seen[1] = e;
        });
        // With no except hook, the body's own IOException propagates unchanged and fin receives it
        // as the error.
        assertSame(failure, assertThrows(IOException.class, byDefault::invoke));
        assertArrayEquals(new Object[]{null, failure}, seen);

        IllegalStateException replaced = new IllegalStateException("replaced");
        // The returned value is ignored because the call registers the hook on byDefault itself,
        // and the next invoke reruns the body.
        byDefault.except(e -> replaced);
        assertSame(replaced, assertThrows(IllegalStateException.class, byDefault::invoke));
        assertArrayEquals(new Object[]{null, replaced}, seen);
    }

    @Test
    public void invokeNoThrowWrapsOnlyCheckedThrowables() {
        IOException checked = new IOException("disk");
        // invokeNoThrow turns the checked IOException into a WrapRuntimeException that copies its
        // message and keeps it as the cause, while the unchecked exception below escapes
        // unchanged.
        WrapRuntimeException wrapped = assertThrows(WrapRuntimeException.class,
                () -> WrapHandler.wrap(() -> {
                    throw checked;
                }).invokeNoThrow());
        assertEquals("disk", wrapped.getMessage());
        assertSame(checked, wrapped.getCause());

        IllegalStateException unchecked = new IllegalStateException("state");
        assertSame(unchecked, assertThrows(IllegalStateException.class,
                () -> WrapHandler.wrap(() -> {
                    throw unchecked;
                }).invokeNoThrow()));
    }

    @Test
    public void wrapRunnableYieldsTrue() {
        List<String> steps = new ArrayList<>();
        assertEquals(Boolean.TRUE, WrapHandler.wrap(() -> {
            steps.add("run");
        }).invokeNoThrow());
        assertEquals("[run]", steps.toString());
    }
}

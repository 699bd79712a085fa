/*
 * Tests ForEachRunner, invoked with a handler, an array of states and a continuation. The handler
 * must receive exactly one item: the first state that is not BatchEmpty.EMPTY, or EMPTY when all
 * states are empty or none are given. DONE is a no-op continuation with an empty context.
 */
package app.user.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class ForEachRunnerTest {

    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private static List<Object> run(Object... states) {
        List<Object> handled = new ArrayList<>();
        ItemHandler handler = (item, continuation) -> {
            handled.add(item);
            return Unit.INSTANCE;
        };
        // The handler returns Unit at once, so invoke must finish without suspending and return
        // Unit itself.
        assertSame(Unit.INSTANCE, new ForEachRunner(3, null).invoke(handler, states, DONE));
        return handled;
    }

    @Test
    public void handsOnTheFirstUnmetStateOrTheMetOne() {
        BatchValue storage = new BatchValue(5);
        BatchValue network = new BatchValue(7);
        // storage is the first non-empty state, so network is never handed on.
        assertEquals(List.of(storage), run(BatchEmpty.EMPTY, storage, network));
        assertEquals(List.of(BatchEmpty.EMPTY), run(BatchEmpty.EMPTY, BatchEmpty.EMPTY));
        assertEquals(List.of(BatchEmpty.EMPTY), run());
    }
}

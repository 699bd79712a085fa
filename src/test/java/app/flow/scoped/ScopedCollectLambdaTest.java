/*
 * Drives ScopedCollectLambda of kind 1 directly with collectors written in Java and checks which
 * emitted values reach downstream.
 */
package app.flow.scoped;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;

public class ScopedCollectLambdaTest {

    /**
     * Gives only the empty context and ignores any result; the lambdas below return at once and
     * never suspend.
     */
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void label1DropsValuesWhileThePredicateHolds() {
        List<Object> emitted = new ArrayList<>();
        FlowCollector<Object> downstream = (value, continuation) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        };
        // Returns a Boolean telling whether the value is below 3.
        Function2<Object, Object, Object> belowThree = (value, continuation) -> (Integer) value < 3;
        ScopedCollectLambda collector = new ScopedCollectLambda(new Ref.BooleanRef(), downstream, belowThree, (byte) 1);
        for (int value : new int[] {1, 2, 3, 1, 4}) {
            collector.emit(value, DONE);
        }
        // 1 and 2 are below 3 and are dropped; 3 fails the test and passes through, and after it 1
        // and 4 pass even though 1 is below 3.
        assertEquals(List.of(3, 1, 4), emitted);
    }
}

/*
 * Kotlin function reference to the coroutine semaphore's createSegment, callable as a two-argument
 * function. invoke takes the segment id as a Number and the previous segment, and builds a
 * SemaphoreSegment with those two and an initial count of 0 through Internals.create, addressing
 * the class by its name.
 */
package semaphore.segment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.reflect.Internals;
import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * The shared instance has arity 2, with owner, name and JVM signature naming the referenced
     * top-level function.
     */
    public static final SemaphoreSegmentFactory dataSource = new SemaphoreSegmentFactory(2, kotlinx.coroutines.sync.SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        int i = (Integer) Internals.getStatic("kotlinx.coroutines.sync.SemaphoreKt", "SEGMENT_SIZE");
        return Internals.create("kotlinx.coroutines.sync.SemaphoreSegment", longValue, obj2, 0);
    }
}

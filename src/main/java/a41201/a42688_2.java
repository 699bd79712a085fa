package a41201;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

/**
 * A channel's handler for an element that was never delivered (kotlinx.coroutines, internal):
 * a42688 hands the element to the handler; what the handler throws goes to the context's
 * exception handler.
 */
public final class a42688_2 {
    private a42688_2() {
    }

    public static void a42688(Function1 onUndeliveredElement, Object element, CoroutineContext context) {
        OnUndeliveredElementKt.callUndeliveredElement(onUndeliveredElement, element, context);
    }
}

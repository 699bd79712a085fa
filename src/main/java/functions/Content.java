package functions;

import androidx.compose.runtime.Composer;

import app.compose.Corners;
import app.measure.Dp;

/**
 * A composable body of a receiver and two arguments, as Kotlin's Function5 (a modifier, the
 * content padding and a height): the typed invoke is the body, the untyped one casts to it.
 */
public interface Content extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    Object invoke(Object receiver, Corners padding, Dp height, Composer composer, Integer changed);

    @Override
    default Object invoke(Object receiver, Object padding, Object height, Object composer, Object changed) {
        return invoke(receiver, (Corners) padding, (Dp) height, (Composer) composer, (Integer) changed);
    }
}

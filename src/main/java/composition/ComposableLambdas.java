/*
 * Returns a composable lambda that the runtime remembers under key and tracks across
 * recompositions.
 */
package composition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

/** A composable lambda remembered under key across recompositions (rememberComposableLambda). */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Function3 rememberLambda(int key, Object block, Composer composer) {
        // The result is cast to Function3 for callers that invoke it with three arguments.
        return (Function3) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}

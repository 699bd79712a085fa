/*
 * Contract for one animation step on a scroll scope, resumed through a RunContinuation.
 */
package app.anim;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.jvm.functions.Function1;

public interface Stepper {
    Object step(ScrollScope animation, Float delta, Float dampingRatio,
                Function1 completion, RunContinuation state);
}

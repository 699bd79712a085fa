package app.anim;

import app.camera.dispatch.ChatRoute;

import kotlin.jvm.functions.Function1;

/**
 * Performs one animation step, resumable through the given RunContinuation.
 */
public interface Stepper {
    Object step(ChatRoute animation, Float delta, Float dampingRatio,
                Function1 completion, RunContinuation state);
}

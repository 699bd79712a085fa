package app.anim;

import app.camera.dispatch.ChatRoute;

import functions.Callback;

/**
 * Performs one animation step, resumable through the given RunContinuation.
 */
public interface Stepper {
    Object step(ChatRoute animation, Float delta, Float dampingRatio,
                Callback completion, RunContinuation state);
}

/*
 * Keeps one velocity value in Compose snapshot state and moves it with at most one coroutine job
 * at a time. fling cancels any running job, picks a direction and launches a FlingRoutine in the
 * given FlowDispatcher. settle cancels the job and works out finalValue from the current velocity
 * and the friction. Both methods first clear job, hasTarget and direction, so a later call always
 * replaces an earlier one.
 */
package app.animation2;

import app.camera.dispatch.FlingRoutine;

import actions.CreateTaskAction_Factory;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.Job;
import app.coroutine.CoroutineLauncher;
import app.flow.FlowDispatcher;

import app.ui2.ElasticMath;

public final class FlingAnimator {
    public final CreateTaskAction_Factory flingAction;
    public final float friction;
    public boolean hasTarget;
    public Job job;
    public final FlowDispatcher scope;
    public final MutableFloatState velocity;
    public float direction = 0.0f;
    public float finalValue = 0.0f;

    public FlingAnimator(float f, FlowDispatcher flowDispatcher) {
        this.friction = f;
        this.scope = flowDispatcher;
        this.velocity = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.flingAction = new CreateTaskAction_Factory(this, (byte) 20);
    }

    public final void fling(float f) {
        Job current = this.job;
        if (current != null) {
            current.cancel((java.util.concurrent.CancellationException) null);
        }
        this.job = null;
        this.hasTarget = false;
        this.direction = 0.0f;
        this.finalValue = 0.0f;
        float abs = Math.abs(this.velocity.getValue());
        // Small motion is dropped here. Velocity 0.3 with f 0.8 zeroes the velocity and launches
        // nothing, while velocity 0.3 with f 2 carries on.
        if (abs < 0.5f && Math.abs(f) < 1.0f) {
            setVelocity(0.0f);
            return;
        }
        float value = this.velocity.getValue();
        // The direction follows the sign of the current velocity and uses the sign of f only when
        // the velocity is exactly zero. For example, velocity 0 with f -3 gives -1.
        float signum = value == 0.0f ? f == 0.0f ? 0.0f : Math.signum(f) : Math.signum(value);
        this.direction = signum;
        this.hasTarget = signum != 0.0f;
        this.job = CoroutineLauncher.launch(this.scope, null, null, new FlingRoutine(value, f, this, null), 3);
    }

    public final void setVelocity(float f) {
        this.velocity.setValue(f);
    }

    public final void settle() {
        // hasTarget and direction are read before the reset below because they choose which
        // formula computes finalValue.
        boolean z = this.hasTarget;
        float f = this.direction;
        Job current = this.job;
        if (current != null) {
            current.cancel((java.util.concurrent.CancellationException) null);
        }
        this.job = null;
        this.hasTarget = false;
        this.direction = 0.0f;
        if (z) {
            this.finalValue = ElasticMath.elasticSettle(this.velocity.getValue(), f, this.friction);
        } else {
            this.finalValue = Math.signum(this.velocity.getValue()) * ElasticMath.decay(Math.abs(this.velocity.getValue()), this.friction);
        }
        if (this.finalValue == 0.0f) {
            setVelocity(0.0f);
        }
    }
}

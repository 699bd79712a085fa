package app.overscroll;

import kotlinx.coroutines.Job;

// An overscroll stretch: finalValue is the raw distance dragged, stretch the shown one after
// friction, and velocity the speed the stretch is moving at while it settles.
public final class StretchState {

    public static final class Motion {
        public float value;

        public float currentValue() {
            return value;
        }
    }

    public final Motion velocity = new Motion();
    public Job animationJob;
    public boolean hasTarget;
    public float finalValue;
    public float friction = 1.0f;
    public float lastDelta;
    public float stretch;

    // Stops a settle in progress where it stands.
    public void stopAnimation() {
        if (animationJob != null) {
            animationJob.cancel(null);
            animationJob = null;
        }
        hasTarget = false;
        velocity.value = 0.0f;
    }

    public void setStretch(float stretch) {
        this.stretch = stretch;
    }

    public void startFling(float speed) {
        velocity.value = speed;
        hasTarget = true;
    }
}

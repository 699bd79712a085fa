/*
 * Immutable pair of a boxed float value and an animation Step.
 */
package app.anim;

import animation.Step;

public final class FloatStatePair {

    public final Float value;
    public final Step state;

    public FloatStatePair(Float value, Step state) {
        this.value = value;
        this.state = state;
    }
}

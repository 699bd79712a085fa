package refs;

/**
 * A mutable float shared between the steps of one animation run: the amount applied so far.
 */
public final class AnimationState {
    public float value;
}

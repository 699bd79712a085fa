package app.camera.dispatch;

/**
 * The spec for TV devices (leanback): the focused child is pivoted so its leading edge sits at 30%
 * of the container; a child too long to fit from there is lined up with the container's end
 * instead, when it fits at all.
 */
public final class FeatureSetting implements FeatureFlags {
    public static final FeatureSetting value = new FeatureSetting();

    private static final float PARENT_FRACTION = 0.3f;
    private static final float CHILD_FRACTION = 0.0f;

    private FeatureSetting() {
    }

    @Override
    public float calculateScrollDistance(float offset, float size, float containerSize) {
        float childSize = Math.abs(size);
        boolean childSmallerThanParent = childSize <= containerSize;
        float initialTarget = PARENT_FRACTION * containerSize - CHILD_FRACTION * childSize;
        float spaceAvailable = containerSize - initialTarget;
        float target = childSmallerThanParent && spaceAvailable < childSize ? containerSize - childSize : initialTarget;
        return offset - target;
    }
}

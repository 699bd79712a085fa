package app.shape;

/**
 * A corner treatment handed to a detail host through ColorSwatchClickListener.apply. kind tells
 * the treatments apart; FeatureMatcher.DEFAULT is the shared one of kind 16.
 */
public final class CornerTreatment {
    public final byte kind;

    public CornerTreatment(byte kind) {
        this.kind = kind;
    }
}

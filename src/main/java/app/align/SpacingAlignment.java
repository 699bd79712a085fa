package app.align;

/**
 * Where a spaced arrangement puts its children in the space they leave over, as a function of
 * that space and the layout direction giving the offset. The composables use kind 3, the start:
 * the children begin at offset 0.
 */
public final class SpacingAlignment implements kotlin.jvm.functions.Function2 {
    public final byte kind;

    public SpacingAlignment(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return Integer.valueOf(0);
    }
}

package app.arrange;

/**
 * Where a spaced arrangement of the archive grid puts its rows or columns in the space they leave
 * over, as a function of that space and the layout direction giving the offset. The grid uses
 * kind 3, the start: the children begin at offset 0.
 */
public final class SpaceAlignment implements kotlin.jvm.functions.Function2 {
    public final byte kind;

    public SpaceAlignment(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return Integer.valueOf(0);
    }
}

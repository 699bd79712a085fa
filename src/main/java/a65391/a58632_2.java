package a65391;

/** A rectangle in whole pixels (Compose's IntRect, obfuscated). */
public final class a58632_2 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public a58632_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

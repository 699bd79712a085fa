package a17992;

import android.graphics.Rect;

/** Conversions to Android's graphics types (obfuscated): a47690 turns a pixel rectangle into a Rect. */
public final class a38675_2 {
    private a38675_2() {
    }

    public static Rect a47690(a65391.a58632_2 rect) {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }
}

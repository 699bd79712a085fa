package a17992;

import android.graphics.Rect;

/** Conversions to Android's graphics types (obfuscated): a47690 turns a pixel rectangle into a Rect. */
public final class a38675_2 {
    private a38675_2() {
    }

    public static Rect a47690(androidx.compose.ui.unit.IntRect rect) {
        return new Rect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }
}

package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The layout modifiers and arrangements that the Java composables build their rows and columns
 * from. Sizes are in dp.
 */
public final class Layouts {
    public static final Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
    public static final Modifier fullWidth = fillMaxWidth;
    public static final Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
    public static final Modifier fillSize = fillMaxSize;

    public static final Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal arrangementStart = start;
    public static final Arrangement.Vertical arrangementTop = Arrangement.INSTANCE.getTop();

    private Layouts() {
    }

    public static Modifier size(Modifier modifier, float size) {
        return LayoutUnits.size(modifier, size);
    }

    public static Modifier width(Modifier modifier, float width) {
        return LayoutUnits.width(modifier, width);
    }

    public static Modifier height(Modifier modifier, float height) {
        return LayoutUnits.height(modifier, height);
    }

    /** Pads horizontal dp on the left and right, vertical dp on the top and bottom. */
    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return LayoutUnits.padding(modifier, horizontal, vertical);
    }

    /** An empty box that takes the space its modifier gives it. */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** Pads by the content padding a scaffold hands its content. */
    public static Modifier applyScope(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }

    /** Pads by the keyboard (IME) insets. */
    public static Modifier insetPadding(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    /** A box holding content; a null alignment places it at the top start. */
    public static void box(Modifier modifier, Alignment alignment, Function3 content, Composer composer, int changed) {
        BoxKt.Box(modifier, alignment != null ? alignment : Alignment.Companion.getTopStart(), false, content, composer, changed, 0);
    }

    /** A fixed width and height in pixels. */
    public static final class Sizing {
        public final int width;
        public final int height;

        public Sizing(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

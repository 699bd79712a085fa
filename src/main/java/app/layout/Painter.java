package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.flow.Holder;
import app.ui.layout.FillModifier;

/**
 * Compose foundation's layout pieces under the names the composables use: fill is fillMaxSize,
 * defaultArrangement a row's start arrangement, layout(scope, f) fillMaxWidth(f), stretch(scope, f)
 * the row child's weight f, and measure a Spacer of the given modifier. The scope is the row's
 * receiver (Holder.INSTANCE).
 */
public final class Painter {
    public static final FillModifier fill = new FillModifier(1.0f);
    public static final Arrangement.Horizontal defaultArrangement = Arrangement.INSTANCE.getStart();

    private Painter() {
    }

    public static Modifier layout(Holder scope, float fraction) {
        return SizeKt.fillMaxWidth(Modifier.Companion, fraction);
    }

    public static Modifier stretch(Holder scope, float weight) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }

    public static void measure(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}

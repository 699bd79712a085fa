package app.shell;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.flow.ShapeProvider;

/**
 * Compose's LazyColumn with its arguments in the order the composables pass them. defaults has
 * LazyColumn's default bits (2 state, 4 content padding, 8 reverse layout, 16 arrangement, 32
 * horizontal alignment, 64 fling behaviour, 128 user scrolling, 256 overscroll); a null state is
 * remembered by LazyColumn itself.
 */
public final class Shell {
    private Shell() {
    }

    public static void draw(int changed, int defaults, FlingBehavior flingBehavior, ShapeProvider state,
            kotlin.jvm.functions.Function1 content, Arrangement.Vertical arrangement, PaddingValues contentPadding,
            Composer composer, Alignment.Horizontal horizontalAlignment, OverscrollEffect overscrollEffect,
            Modifier modifier, boolean reverseLayout) {
        int mask = defaults | (state == null ? 2 : 0) | (contentPadding == null ? 4 : 0) | (arrangement == null ? 16 : 0)
                | (horizontalAlignment == null ? 32 : 0) | (flingBehavior == null ? 64 : 0) | 128
                | (overscrollEffect == null ? 256 : 0);
        LazyDslKt.LazyColumn(modifier, state != null ? state.state : null, contentPadding, reverseLayout, arrangement,
                horizontalAlignment, flingBehavior, true, overscrollEffect, content, composer, 0, mask);
    }
}

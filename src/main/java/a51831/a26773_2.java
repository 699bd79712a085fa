package a51831;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.ui2.PagerBridge;

/**
 * The pager layout behind ItemRenderer's horizontal pager (Compose foundation, obfuscated; the
 * library's own one is internal): lays the pages out left to right, not reversed, through
 * HorizontalPager. The two changed flags were worked out for the library's own argument order,
 * so they are not passed on; 0 lets the pager compare every argument itself.
 */
public final class a26773_2 {
    private a26773_2() {
    }

    public static void a42688(Modifier modifier, PagerState state, PaddingValues contentPadding,
            SnapFlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect,
            int beyondViewportPageCount, float pageSpacing, PageSize pageSize,
            NestedScrollConnection pageNestedScrollConnection, Function1 key, Alignment.Vertical verticalAlignment,
            SnapPosition snapPosition, Function4 pageContent, Composer composer, int changed, int changed1) {
        PagerBridge.horizontalPager(state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing,
                verticalAlignment, flingBehavior, userScrollEnabled, key, pageNestedScrollConnection, snapPosition,
                overscrollEffect, pageContent, composer, 0, 0);
    }
}

package app.ui2

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.dp

// HorizontalPager for the Java pager code (a51831.a26773_2): its page spacing is a Dp, an inline
// class that gives the function a mangled name Java cannot call, so it is passed here as Float.
object PagerBridge {
    @JvmStatic
    @Composable
    fun horizontalPager(
        state: PagerState,
        modifier: Modifier,
        contentPadding: PaddingValues,
        pageSize: PageSize,
        beyondViewportPageCount: Int,
        pageSpacingDp: Float,
        verticalAlignment: Alignment.Vertical,
        flingBehavior: TargetedFlingBehavior,
        userScrollEnabled: Boolean,
        key: ((Int) -> Any)?,
        pageNestedScrollConnection: NestedScrollConnection,
        snapPosition: SnapPosition,
        overscrollEffect: OverscrollEffect?,
        pageContent: @Composable PagerScope.(Int) -> Unit
    ) {
        HorizontalPager(state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacingDp.dp,
            verticalAlignment, flingBehavior, userScrollEnabled, false, key, pageNestedScrollConnection,
            snapPosition, overscrollEffect, pageContent)
    }
}

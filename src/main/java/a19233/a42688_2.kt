package a19233

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlin.math.sign

/**
 * The nested scroll connection of a horizontal pager (Compose foundation, obfuscated; the
 * library's own one is internal). While a drag leaves the pager between two pages it takes the
 * horizontal scroll first, up to the edge of the next page, so that an inner list only scrolls
 * once the page has settled. After a fling it keeps the horizontal velocity.
 */
class a42688_2(val state: PagerState) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val fraction = state.currentPageOffsetFraction
        if (source != NestedScrollSource.UserInput || abs(fraction) <= 1e-6 || abs(available.x) <= 0f) {
            return Offset.Zero
        }
        val layoutInfo = state.layoutInfo
        val currentPageOffset = fraction * layoutInfo.pageSize
        val nextClosestPageOffset =
            currentPageOffset + (layoutInfo.pageSize + layoutInfo.pageSpacing) * -sign(fraction)
        // Bounds in absolute coordinates: the scroll stops at the current or the next page
        val minBound = if (fraction > 0f) nextClosestPageOffset else currentPageOffset
        val maxBound = if (fraction > 0f) currentPageOffset else nextClosestPageOffset
        val consumed = -state.dispatchRawDelta(-available.x.coerceIn(minBound, maxBound))
        return available.copy(x = consumed)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.SideEffect && available.x != 0f) {
            throw CancellationException("Scroll cancelled")
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        available.copy(y = 0f)
}

package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// A spaced arrangement for rows and columns alike (Arrangement.spacedBy): a gap of space dp
// between the children, mirrored right to left when rtlMirror is set. alignment, given the space
// the children leave over and the layout direction, gives the offset of the whole group; null
// keeps it at the start. Dp is an inline class Java can't pass, so the Java composables give the
// gap as a float here.
class Spacing(
    private val space: Float,
    private val rtlMirror: Boolean,
    private val alignment: Function2<Any?, Any?, Any?>?
) : Arrangement.HorizontalOrVertical {
    override val spacing: Dp get() = space.dp

    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        if (sizes.isEmpty()) return
        val spacePx = space.dp.roundToPx()
        var occupied = 0
        var lastSpace = 0
        val reversed = rtlMirror && layoutDirection == LayoutDirection.Rtl
        val indices = if (reversed) sizes.indices.reversed() else sizes.indices
        for (index in indices) {
            val size = sizes[index]
            outPositions[index] = minOf(occupied, totalSize - size)
            lastSpace = minOf(spacePx, totalSize - outPositions[index] - size)
            occupied = outPositions[index] + size + lastSpace
        }
        occupied -= lastSpace
        if (alignment != null && occupied < totalSize) {
            val groupPosition = (alignment.invoke(totalSize - occupied, layoutDirection) as Number).toInt()
            for (index in outPositions.indices) outPositions[index] += groupPosition
        }
    }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        arrange(totalSize, sizes, LayoutDirection.Ltr, outPositions)

    override fun toString() = "Arrangement#spacedAligned($space, $alignment)"
}

package app.ui3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

// SpanUtils converts text sizes through Compose's Density, whose TextUnit calls have compiled
// names Java can't call; these take and give plain values instead.
object SpanUnits {
    /** A packed sp size (low 32 bits: the float value) in px, with the density's font scaling. */
    @JvmStatic
    fun spToPx(density: Density, packedSp: Long): Float =
        with(density) { Float.fromBits(packedSp.toInt()).sp.toPx() }

    /** A px size as an sp value. */
    @JvmStatic
    fun pxToSp(density: Density, px: Float): Float = with(density) { px.toSp().value }
}

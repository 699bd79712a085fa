/*
 * Unpacks the block's packed longs into Compose offsets and sizes, and turns the stroke spec's
 * integer codes into Compose caps and joins.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.graphics.ColorAlpha
import app.graphics.GradientSpec
import app.graphics.PathBuilder

/**
 * The DrawTarget of a Canvas block: Compose hands the block its DrawScope, whose sizes, offsets,
 * colours and stroke caps are value classes that Java can't name, so the block's packed longs and
 * plain specs are passed on to the scope here.
 */
class ScopeDrawTarget(private val scope: DrawScope) : DrawTarget {
    /**
     * Reads the upper 32 bits back as a float's raw bits, which hold the width or the x
     * coordinate.
     */
    private fun high(v: Long) = Float.fromBits((v shr 32).toInt())

    private fun low(v: Long) = Float.fromBits((v and 0xffffffffL).toInt())

    /**
     * The width's bits go high and the height's go low; the mask stops a height whose raw bits
     * have the top bit set from sign-extending over the width.
     */
    override fun getSize(): Long =
        (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xffffffffL)

    override fun toPx(dp: Float): Float = with(scope) { dp.dp.toPx() }

    override fun drawPath(path: PathBuilder, color: Long, stroke: StrokeSpec) {
        // Codes other than 1 and 2 fall back to a butt cap and a miter join, the same as
        // StrokeSpec's default of 0.
        val cap = when (stroke.cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
        val join = when (stroke.join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter }
        // The long is read unsigned as Compose's packed Color value.
        scope.drawPath(path.asComposePath(), Color(color.toULong()), style = Stroke(stroke.width, stroke.miter, cap, join))
    }

    override fun drawRect(brush: GradientSpec, topLeft: Long, size: Long, alpha: Float, style: Any?) {
        // Each brush colour must be a ColorAlpha, or the cast throws ClassCastException.
        val colors = brush.colors.map { Color((it as ColorAlpha).value.toULong()) }
        val center = Offset(high(brush.center), low(brush.center))
        val stops = brush.stops
        val gradient = if (stops == null) Brush.radialGradient(colors, center, brush.radius)
            else Brush.radialGradient(*Array(colors.size) { (stops[it] as Number).toFloat() to colors[it] }, center = center, radius = brush.radius)
        // Any style that isn't a DrawStyle, including the null that DrawTarget.drawRect passes
        // under mask bit 16, draws as Fill.
        scope.drawRect(gradient, Offset(high(topLeft), low(topLeft)), Size(high(size), low(size)), alpha, style as? DrawStyle ?: Fill)
    }
}

package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

// Placement, Dp rounding, offset scaling, constraints and image drawing for TaskDispatcher's and
// TaskDispatcher2's measure and draw bodies: IntOffset
// and Dp are inline classes whose calls Java cannot make, so they are made here with plain values
// (an IntOffset or Offset as its packed Long, x in the high 32 bits and y in the low 32; a Dp as Float).
object PlacementBridge {
    @JvmStatic
    fun place(scope: Placeable.PlacementScope, placeable: Placeable, packed: Long) {
        with(scope) { placeable.place(IntOffset((packed shr 32).toInt(), packed.toInt())) }
    }

    @JvmStatic
    fun roundToPx(node: DelegatableNode, dp: Float): Int = with(node.requireDensity()) { dp.dp.roundToPx() }

    @JvmStatic
    fun toDp(density: Density, px: Int): Any = with(density) { px.toDp() }

    @JvmStatic
    fun drawImage(scope: DrawScope, image: ImageBitmap, alpha: Float) {
        scope.drawImage(image, alpha = alpha)
    }

    @JvmStatic
    fun times(factor: Float, packed: Long): Long =
        (Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())) * factor).packedValue

    @JvmStatic
    fun maxWidth(constraints: Any): Int = (constraints as Constraints).maxWidth

    @JvmStatic
    fun spacingPx(density: Density, arrangement: Arrangement.Horizontal): Int =
        with(density) { arrangement.spacing.roundToPx() }

    // ShapeTransform's vote icons: sizes, positions and radii as packed longs, colours as their packed Long.
    @JvmStatic
    fun size(scope: DrawScope): Long = scope.size.packedValue

    @JvmStatic
    fun toPx(scope: DrawScope, dp: Float): Float = with(scope) { dp.dp.toPx() }

    /** cap 0 is Butt, 1 Round, 2 Square. */
    @JvmStatic
    fun stroke(width: Float, cap: Int): Stroke =
        Stroke(width, cap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt })

    @JvmStatic
    fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle) {
        scope.drawRoundRect(Color(color.toULong()), Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
            Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
            CornerRadius(Float.fromBits((cornerRadius shr 32).toInt()), Float.fromBits(cornerRadius.toInt())), style = style)
    }

    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, color: Long, style: DrawStyle) {
        scope.drawPath(path, Color(color.toULong()), style = style)
    }

    // TaskDispatcher2 kind 9's BoxWithConstraints measure with its boxed constraints.
    @JvmStatic
    fun measure(policy: MeasurePolicy, scope: MeasureScope, measurables: List<Measurable>, constraints: Any): MeasureResult =
        with(policy) { scope.measure(measurables, constraints as Constraints) }
}

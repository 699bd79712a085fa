/*
 * Turns Compose geometry, colour and bitmap values into plain longs, ints and floats for Java
 * callers, and back, then forwards each call to the matching DrawScope, DrawContext, Path or Shape
 * call. Float pairs are encoded by the private pack and decoded by high and low. drawImage's
 * srcSize is the one pair read as two ints instead. The object holds no state, so its methods can
 * be called in any order.
 */
package app.community.callbacks

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Sizes, corner radii, colours and bitmap configs are value classes, so the Compose calls that
 * take or return them have compiled names Java can't call. DispatchingContinuation's border case
 * and the border draw lambdas reach them through here; sizes and radii travel as the packed longs
 * (x in the high 32 bits, y in the low 32) that the Java lines already hold.
 */
object BorderBridge {
    /**
     * The mask keeps y's sign extension out of the high half. For example, pack(1f, 2f) is
     * 0x3F800000_40000000, and a negative y would otherwise set every high bit.
     */
    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * The shift brings x's bits down, and toInt drops whatever the sign extension filled in above
     * them.
     */
    private fun high(v: Long) = Float.fromBits((v shr 32).toInt())

    private fun low(v: Long) = Float.fromBits((v and 0xffffffffL).toInt())

    /**
     * Private counterpart of the public size readers: it rebuilds a Size from a packed long.
     */
    private fun size(v: Long) = Size(high(v), low(v))

    /**
     * The three public size readers report the scope's or context's current size, width high and
     * height low.
     */
    @JvmStatic
    fun size(scope: CacheDrawScope): Long = pack(scope.size.width, scope.size.height)

    @JvmStatic
    fun size(scope: DrawScope): Long = pack(scope.size.width, scope.size.height)

    @JvmStatic
    fun center(scope: DrawScope): Long = pack(scope.center.x, scope.center.y)

    @JvmStatic
    fun size(context: DrawContext): Long = pack(context.size.width, context.size.height)

    @JvmStatic
    fun setSize(context: DrawContext, size: Long) {
        // Later draws through this context see the new size.
        context.size = size(size)
    }

    @JvmStatic
    fun outline(shape: Shape, size: Long, layoutDirection: LayoutDirection, density: Density) =
        shape.createOutline(size(size), layoutDirection, density)

    /**
     * The Color's ULong bits are returned unchanged, so tint can rebuild the same colour from this
     * long.
     */
    @JvmStatic
    fun color(brush: SolidColor): Long = brush.value.value.toLong()

    /**
     * SrcIn keeps the alpha of whatever is drawn and replaces its colour with the tint.
     */
    @JvmStatic
    fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()), BlendMode.SrcIn)

    /** Config 1 is Alpha8, anything else Argb8888. */
    @JvmStatic
    fun imageBitmap(width: Int, height: Int, config: Int): ImageBitmap =
        ImageBitmap(width, height, if (config == 1) ImageBitmapConfig.Alpha8 else ImageBitmapConfig.Argb8888)

    /**
     * Any config other than Alpha8 reads as 0, so passing it back to imageBitmap recreates it as
     * Argb8888.
     */
    @JvmStatic
    fun config(image: ImageBitmap): Int = if (image.config == ImageBitmapConfig.Alpha8) 1 else 0

    @JvmStatic
    fun stroke(width: Float) = Stroke(width)

    /** op 0 is Difference, as the border case passes it. */
    @JvmStatic
    fun op(target: Path, path1: Path, path2: Path, op: Int): Boolean =
        target.op(path1, path2, if (op == 0) PathOperation.Difference else PathOperation.Intersect)

    /**
     * Indices 0 to 2 are top-left, top-right and bottom-right; any other value, negative included,
     * gives bottom-left. roundRect takes its corners in this same order.
     */
    @JvmStatic
    fun corner(roundRect: RoundRect, which: Int): Long {
        val r = when (which) {
            0 -> roundRect.topLeftCornerRadius
            1 -> roundRect.topRightCornerRadius
            2 -> roundRect.bottomRightCornerRadius
            else -> roundRect.bottomLeftCornerRadius
        }
        // The corner's x radius goes in the high half, its y radius in the low half.
        return pack(r.x, r.y)
    }

    /** A corner radius shrunk by the stroke width, never below zero. */
    @JvmStatic
    fun shrink(width: Float, corner: Long): Long =
        pack(maxOf(0f, high(corner) - width), maxOf(0f, low(corner) - width))

    /**
     * Each corner long is unpacked as x radius high and y radius low, as corner and shrink produce
     * them.
     */
    @JvmStatic
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float,
                  topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long) =
        RoundRect(left, top, right, bottom, CornerRadius(high(topLeft), low(topLeft)),
            CornerRadius(high(topRight), low(topRight)), CornerRadius(high(bottomRight), low(bottomRight)),
            CornerRadius(high(bottomLeft), low(bottomLeft)))

    /** Clears the given area to transparent. */
    @JvmStatic
    fun clear(scope: DrawScope, size: Long) {
        // BlendMode.Clear erases the pixels under the rect from the origin regardless of the
        // colour given.
        scope.drawRect(color = Color.Transparent, size = size(size), blendMode = BlendMode.Clear)
    }

    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, brush: Brush, style: DrawStyle) {
        scope.drawPath(path, brush, style = style)
    }

    @JvmStatic
    fun clearPath(scope: DrawScope, path: Path, brush: Brush) {
        // Erases the path's shape from what is already drawn, instead of painting over it.
        scope.drawPath(path, brush, blendMode = BlendMode.Clear)
    }

    @JvmStatic
    fun scale(transform: DrawTransform, scaleX: Float, scaleY: Float, pivot: Long) {
        // The pivot is a packed float offset, not a size.
        transform.scale(scaleX, scaleY, Offset(high(pivot), low(pivot)))
    }

    @JvmStatic
    fun drawImage(scope: DrawScope, image: ImageBitmap, srcSize: Long, colorFilter: ColorFilter?) {
        // Both halves are taken as whole ints, not float bits, so a long made by pack gives a
        // wrong size here.
        scope.drawImage(image, srcSize = IntSize((srcSize shr 32).toInt(), (srcSize and 0xffffffffL).toInt()),
            colorFilter = colorFilter)
    }

    @JvmStatic
    fun drawRect(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, style: DrawStyle) {
        scope.drawRect(brush, Offset(high(topLeft), low(topLeft)), size(size), style = style)
    }

    @JvmStatic
    fun drawRoundRect(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, radius: Long, style: DrawStyle) {
        scope.drawRoundRect(brush, Offset(high(topLeft), low(topLeft)), size(size),
            CornerRadius(high(radius), low(radius)), style = style)
    }

    /** The round rect over the whole area, drawn only outside the area inset by [inset]. */
    @JvmStatic
    fun drawRoundRectOutside(scope: DrawScope, brush: Brush, inset: Float, radius: Long) {
        // ClipOp.Difference removes the inset rect from the clip. On a 100 by 50 area with inset
        // 2, only the 2-pixel band outside (2,2)-(98,48) is painted.
        scope.clipRect(inset, inset, scope.size.width - inset, scope.size.height - inset, ClipOp.Difference) {
            drawRoundRect(brush, cornerRadius = CornerRadius(high(radius), low(radius)))
        }
    }
}

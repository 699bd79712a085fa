package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp

// The chat composables' material3 Text, Color.copy and padding calls: they take value classes
// (Color, TextUnit, TextAlign, Dp) whose compiled names Java cannot call, so Java passes the packed
// longs and floats here.
object ChatBridge {
    /** Text in [color] at [fontSize]; [centered] centres it, [lineHeight] 0 keeps the default. */
    @Composable
    @JvmStatic
    @JvmName("text")
    fun text(text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, centered: Boolean, lineHeight: TextUnit) {
        Text(
            text,
            modifier ?: Modifier,
            color = color,
            fontSize = fontSize,
            textAlign = if (centered) TextAlign.Center else null,
            lineHeight = lineHeight,
        )
    }

    /** [color] with its alpha set to [alpha]. */
    @JvmStatic
    @JvmName("alpha")
    fun alpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

    /** [modifier] padded by the four sides' dp. */
    @JvmStatic
    @JvmName("padding")
    fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
        modifier.padding(start, top, end, bottom)

    /** [modifier] padded by [all] dp on every side. */
    @JvmStatic
    @JvmName("padding")
    fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

    /** [modifier] taking a tap ([onClick]) and a long press ([onLongClick]). */
    @JvmStatic
    fun combinedClickable(modifier: Modifier, onClick: () -> Unit, onLongClick: () -> Unit): Modifier =
        modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

    /** The red a failed message's icon is tinted. */
    @JvmStatic
    @JvmName("red")
    fun red(): Color = Color.Red

    /**
     * A box laid out by [modifier] showing the [placeholderRes] drawable (none for 0, the id the
     * chat screen holds when its intent and profile cache name none), with [content] (the caller's
     * composable lambda, a ComposableLambda: the avatar once it is loaded) drawn over it.
     */
    @Composable
    @JvmStatic
    fun avatarFrame(placeholderRes: Int, contentDescription: String?, modifier: Modifier, content: Any) {
        Box(modifier) {
            if (placeholderRes != 0) {
                Image(painterResource(placeholderRes), contentDescription, Modifier.matchParentSize())
            }
            (content as @Composable () -> Unit)()
        }
    }

    /**
     * The loaded avatar over [avatarFrame]'s placeholder: a circle filling the frame that calls
     * [onClick] when tapped, showing [image] (an ImageBitmap, null until loaded) on
     * [backgroundColor], cropped to the circle.
     */
    @Composable
    @JvmStatic
    @JvmName("avatarImage")
    fun avatarImage(image: Any?, backgroundColor: Color, onClick: () -> Unit) {
        Box(Modifier.fillMaxSize().clip(CircleShape).clickable(onClick = onClick)) {
            if (image != null) {
                Image(image as ImageBitmap, null, Modifier.fillMaxSize().background(backgroundColor),
                        contentScale = ContentScale.Crop)
            }
        }
    }

    /** [modifier] sized [size] dp square. */
    @JvmStatic
    @JvmName("size")
    fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    /** [modifier] [height] dp high. */
    @JvmStatic
    @JvmName("height")
    fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    /** [modifier] sized [width] by [height] dp. */
    @JvmStatic
    @JvmName("size")
    fun size(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

    /** The top padding of [insets], in dp. */
    @Composable
    @JvmStatic
    fun topPadding(insets: WindowInsets): Float = insets.asPaddingValues().calculateTopPadding().value

    /** Corners rounded by [radius] dp. */
    @JvmStatic
    @JvmName("roundedCorner")
    fun roundedCorner(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

    /** [color] boxed, as the toolbar state holds its colours. */
    @JvmStatic
    @JvmName("boxColor")
    fun boxColor(color: Color): Any = color

    /** A corner [radius] dp round. */
    @JvmStatic
    @JvmName("cornerSize")
    fun cornerSize(radius: Dp): CornerSize = CornerSize(radius)

    /** Padding of the four sides' dp. */
    @JvmStatic
    @JvmName("paddingValues")
    fun paddingValues(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

    /** [dp] in whole pixels at [density]. */
    @JvmStatic
    @JvmName("roundToPx")
    fun roundToPx(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }

    /** The max height of [constraints], a boxed Constraints as ChatMeasurePolicy hands it on. */
    @JvmStatic
    fun maxHeight(constraints: Any): Int = (constraints as Constraints).maxHeight

    @JvmStatic
    fun maxWidth(constraints: Any): Int = (constraints as Constraints).maxWidth

    /** The max width of [scope] in dp. */
    @JvmStatic
    fun maxWidthDp(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

    /** [value] dp held between [min] and [max] dp. */
    @JvmStatic
    fun coerceDp(value: Float, min: Float, max: Float): Float = value.dp.coerceIn(min.dp, max.dp).value

    /** The dp a state holds, boxed as a Dp. */
    @JvmStatic
    fun dpValue(dp: Any?): Float = (dp as Dp).value

    /** [measurable] measured within these bounds. */
    @JvmStatic
    fun measure(measurable: Measurable, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Placeable =
        measurable.measure(Constraints(minWidth, maxWidth, minHeight, maxHeight))

    /** [dp] as a boxed Dp value, for a state that holds one. */
    @JvmStatic
    @JvmName("boxDp")
    fun boxDp(dp: Dp): Any = dp

    /** [modifier] at most [max] dp wide. */
    @JvmStatic
    @JvmName("widthIn")
    fun widthIn(modifier: Modifier, max: Dp): Modifier = modifier.widthIn(max = max)

    /** [modifier] between [min] and [max] dp high. */
    @JvmStatic
    @JvmName("heightIn")
    fun heightIn(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)

    /**
     * material3 Surface with no tonal elevation. [mask] is the caller's default-argument mask: bit
     * 3 set takes the color's content color instead of [contentColor]; a null [modifier] is none.
     * [content] is the caller's composable lambda (a ComposableLambda).
     */
    @Composable
    @JvmStatic
    @JvmName("surface")
    fun surface(
        modifier: Modifier?,
        shape: Shape,
        color: Color,
        contentColor: Color,
        shadowElevation: Dp,
        border: BorderStroke?,
        content: Any,
        mask: Int,
    ) {
        Surface(
            modifier ?: Modifier,
            shape = shape,
            color = color,
            contentColor = if (mask and 8 != 0) contentColorFor(color) else contentColor,
            shadowElevation = shadowElevation,
            border = border,
            content = content as @Composable () -> Unit,
        )
    }

    /** A 1 dp border in [color]. */
    @JvmStatic
    @JvmName("border")
    fun border(color: Color): BorderStroke = BorderStroke(1.dp, color)

    /** Items [spaceDp] dp apart, in a row or a column. */
    @JvmStatic
    fun spacedBy(spaceDp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(spaceDp.dp)

    /** Items [spaceDp] dp apart in a column, placed by [alignment]. */
    @JvmStatic
    fun spacedBy(spaceDp: Float, alignment: Alignment.Vertical): Arrangement.Vertical =
        Arrangement.spacedBy(spaceDp.dp, alignment)
}

/** A MeasurePolicy whose measure is written in Java: it gets the constraints boxed. */
abstract class ChatMeasurePolicy : MeasurePolicy {
    final override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables, constraints as Any)

    abstract fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Any): MeasureResult
}

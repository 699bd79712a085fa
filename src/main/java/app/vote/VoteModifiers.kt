/*
 * Rebuilds Compose values from what Java passes: each Long colour is read back as the unsigned
 * bits that Color wraps, and each float length becomes Dp through .dp. Colours made here (white,
 * transparent, withAlpha) come out as Longs in that same form. Sizes and offsets also travel as
 * Longs, with the first float's bits high and the second's low; pack writes them, and minDimension
 * and radialGradient read them. No state is kept.
 */
package app.vote

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

// The vote screen's Java composables pass colours as packed Longs and sizes as plain dp floats;
// the Compose calls taking Color, Dp or Role (Role 0, the button role) have compiled names Java can't call, so they are
// made here with those plain values.
object VoteModifiers {
    /**
     * All four corners get the same radius in dp.
     */
    @JvmStatic
    fun roundedShape(radiusDp: Float): Shape = RoundedCornerShape(radiusDp.dp)

    /**
     * The colour fills the shape, so it is painted only inside it, for example inside
     * roundedShape's corners.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /**
     * Opaque white as a packed Long, which the colour parameters here turn back into the same
     * Color.
     */
    @JvmStatic
    fun white(): Long = Color.White.value.toLong()

    /**
     * Only the alpha is replaced and red, green, blue and colour space stay, so withAlpha(white(),
     * 0.5f) is half-opaque white.
     */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun solid(color: Long): Brush = SolidColor(Color(color.toULong()))

    /**
     * Requests sizeDp for both width and height, a square.
     */
    @JvmStatic
    fun size(modifier: Modifier, sizeDp: Float): Modifier = modifier.size(sizeDp.dp)

    @JvmStatic
    fun width(modifier: Modifier, widthDp: Float): Modifier = modifier.width(widthDp.dp)

    @JvmStatic
    fun height(modifier: Modifier, heightDp: Float): Modifier = modifier.height(heightDp.dp)

    // Float.NaN is Dp.Unspecified: no bound on that side.
    @JvmStatic
    fun heightIn(modifier: Modifier, minDp: Float, maxDp: Float): Modifier = modifier.heightIn(minDp.dp, maxDp.dp)

    @JvmStatic
    fun padding(modifier: Modifier, allDp: Float): Modifier = modifier.padding(allDp.dp)

    @JvmStatic
    fun padding(modifier: Modifier, startDp: Float, topDp: Float, endDp: Float, bottomDp: Float): Modifier =
        modifier.padding(startDp.dp, topDp.dp, endDp.dp, bottomDp.dp)

    /**
     * horizontalDp goes to start and end, and verticalDp to top and bottom.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontalDp: Float, verticalDp: Float): Modifier =
        modifier.padding(horizontalDp.dp, verticalDp.dp)

    /**
     * The arguments are in start, top, end, bottom order, so start and end follow the layout
     * direction.
     */
    @JvmStatic
    fun paddingValues(startDp: Float, topDp: Float, endDp: Float, bottomDp: Float): PaddingValues =
        PaddingValues(startDp.dp, topDp.dp, endDp.dp, bottomDp.dp)

    @JvmStatic
    fun paddingValues(horizontalDp: Float, verticalDp: Float): PaddingValues = PaddingValues(horizontalDp.dp, verticalDp.dp)

    /**
     * Shifts the content by x and y without changing the space it takes in layout.
     */
    @JvmStatic
    fun offset(modifier: Modifier, xDp: Float, yDp: Float): Modifier = modifier.offset(xDp.dp, yDp.dp)

    // The works pager with the arguments the grid passes; the others keep their defaults.
    @Composable
    @JvmStatic
    fun horizontalPager(
        state: PagerState,
        modifier: Modifier,
        contentPadding: PaddingValues,
        beyondViewportPageCount: Int,
        pageSpacingDp: Float,
        userScrollEnabled: Boolean,
        key: ((Int) -> Any)?,
        pageContent: @Composable PagerScope.(Int) -> Unit,
    ) {
        // A null key lets the pager use each page's index as its key.
        HorizontalPager(
            state,
            modifier,
            contentPadding = contentPadding,
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacingDp.dp,
            userScrollEnabled = userScrollEnabled,
            key = key,
            pageContent = pageContent,
        )
    }

    /**
     * Role.Button and the label are exposed to accessibility services, and while enabled is false
     * the click is ignored.
     */
    @JvmStatic
    fun clickableButton(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = label, role = Role.Button, onClick = onClick)

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /**
     * With a null interactionSource, clickable keeps its own; passing a shared one lets an effect
     * such as VoteEffects.trackPress follow the presses. A null indication shows no press
     * feedback.
     */
    @JvmStatic
    fun clickableButton(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClick: () -> Unit,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, role = Role.Button, onClick = onClick)

    /**
     * material3's ripple with its default settings, for the indication parameter of
     * clickableButton.
     */
    @JvmStatic
    fun ripple(): Indication = androidx.compose.material3.ripple()

    /**
     * Children are placed spaceDp apart, with no extra space before the first or after the last.
     */
    @JvmStatic
    fun spacedBy(spaceDp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(spaceDp.dp)

    // TextAlign as the boxed object that the text call below takes.
    @JvmStatic
    fun centerAlign(): Any = TextAlign.Center

    // The font sizes come from TextUnitKt.getSp, the packed sp value: its low 32 bits hold the float.
    @Composable
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Long, fontWeight: FontWeight?, textAlign: Any?) {
        // A null modifier falls back to the empty Modifier. Only the float is read from
        // fontSizeSp, and the unit is always sp. textAlign must be null or the TextAlign from
        // centerAlign(), since anything else fails the cast.
        Text(
            text,
            modifier ?: Modifier,
            Color(color.toULong()),
            fontSize = TextUnit(Float.fromBits(fontSizeSp.toInt()), TextUnitType.Sp),
            fontWeight = fontWeight,
            textAlign = textAlign as TextAlign?,
        )
    }

    @Composable
    @JvmStatic
    fun progress(modifier: Modifier, color: Long, strokeWidthDp: Float) {
        // No progress value is passed, so this is the indeterminate, endlessly turning indicator.
        CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidthDp.dp)
    }

    /**
     * Only colour and weight are set, and the span's other attributes come from the surrounding
     * text style.
     */
    @JvmStatic
    fun spanStyle(color: Long, fontWeight: FontWeight?): SpanStyle = SpanStyle(color = Color(color.toULong()), fontWeight = fontWeight)

    @Composable
    @JvmStatic
    fun styledText(text: AnnotatedString, modifier: Modifier, color: Long, fontSizeSp: Long, textAlign: Any?) {
        // Unpacks the size the same way text does, but modifier must not be null, and the weight
        // comes only from the spans in the string.
        Text(
            text,
            modifier,
            Color(color.toULong()),
            fontSize = TextUnit(Float.fromBits(fontSizeSp.toInt()), TextUnitType.Sp),
            textAlign = textAlign as TextAlign?,
        )
    }

    // ColorScheme's constructor takes Color values; the theme passes its 48 colours packed, in
    // the constructor's order.
    @JvmStatic
    fun colorScheme(vararg colors: Long): ColorScheme {
        // Index n gives the constructor's nth argument, so fewer than 48 values throw an index
        // error and values past index 47 are ignored.
        fun c(index: Int) = Color(colors[index].toULong())
        return ColorScheme(
            c(0),
            c(1),
            c(2),
            c(3),
            c(4),
            c(5),
            c(6),
            c(7),
            c(8),
            c(9),
            c(10),
            c(11),
            c(12),
            c(13),
            c(14),
            c(15),
            c(16),
            c(17),
            c(18),
            c(19),
            c(20),
            c(21),
            c(22),
            c(23),
            c(24),
            c(25),
            c(26),
            c(27),
            c(28),
            c(29),
            c(30),
            c(31),
            c(32),
            c(33),
            c(34),
            c(35),
            c(36),
            c(37),
            c(38),
            c(39),
            c(40),
            c(41),
            c(42),
            c(43),
            c(44),
            c(45),
            c(46),
            c(47),
        )
    }

    // Size held as Compose packs it: the width's float bits high, the height's low.
    private fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * The draw area in pixels: for an area of 200 by 100, minDimension of the result gives 100.
     */
    @JvmStatic
    fun packedSize(scope: DrawScope): Long = pack(scope.size.width, scope.size.height)

    @JvmStatic
    fun packedSize(scope: GraphicsLayerScope): Long = pack(scope.size.width, scope.size.height)

    @JvmStatic
    fun packedSize(scope: CacheDrawScope): Long = pack(scope.size.width, scope.size.height)

    /**
     * Reverses pack and returns the smaller of the magnitudes of the width and the height.
     */
    @JvmStatic
    fun minDimension(packedSize: Long): Float =
        Size(Float.fromBits((packedSize shr 32).toInt()), Float.fromBits(packedSize.toInt())).minDimension

    /**
     * Zero alpha, so nothing of this colour shows where it is drawn.
     */
    @JvmStatic
    fun transparent(): Long = Color.Transparent.value.toLong()

    // Colours packed as Longs, the centre packed as Compose packs an Offset (x high, y low).
    @JvmStatic
    fun radialGradient(colors: List<Long>, stops: List<Float>, center: Long, radius: Float): Brush =
        Brush.radialGradient(
            colorStops = Array(colors.size) { stops[it] to Color(colors[it].toULong()) },
            center = Offset(Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt())),
            radius = radius,
        )

    /**
     * Uses the scope's density, so 2 dp is 6 px at density 3.
     */
    @JvmStatic
    fun toPx(scope: DrawScope, dp: Float): Float = with(scope) { dp.dp.toPx() }

    /**
     * Both axes take the same value, so the aspect ratio stays, and 1f draws the layer at its
     * laid-out size.
     */
    @JvmStatic
    fun setScale(scope: GraphicsLayerScope, scale: Float) {
        scope.scaleX = scale
        scope.scaleY = scale
    }

    /**
     * widthPx is already in pixels, for example from toPx, and the round caps reach half the width
     * past each open end of the path.
     */
    @JvmStatic
    fun strokePath(scope: DrawScope, path: Path, color: Long, widthPx: Float) {
        scope.drawPath(path, Color(color.toULong()), style = Stroke(widthPx, cap = StrokeCap.Round))
    }

    /**
     * The constraint in dp as a plain float, which is Float.POSITIVE_INFINITY when the width is
     * unbounded.
     */
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
}

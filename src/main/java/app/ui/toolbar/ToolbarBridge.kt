package app.ui.toolbar

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The toolbar's Java composables pass colours as packed Longs, sizes as plain dp floats and text
// sizes as packed sp Longs; the Compose and material3 calls taking Color, Dp or TextUnit have
// compiled names Java can't call, so they are made here with those plain values.
object ToolbarBridge {
    /** Top inset of the status bars, in dp. */
    @JvmStatic
    @Composable
    fun statusBarTop(): Float = WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value

    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    /** A length in px as dp. */
    @JvmStatic
    fun toDp(density: Density, px: Float): Float = with(density) { px.toDp().value }

    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

    @JvmStatic
    fun size(modifier: Modifier, sizeDp: Float): Modifier = modifier.size(sizeDp.dp)

    @JvmStatic
    fun height(modifier: Modifier, heightDp: Float): Modifier = modifier.height(heightDp.dp)

    @JvmStatic
    fun padding(modifier: Modifier, allDp: Float): Modifier = modifier.padding(allDp.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontalDp: Float, verticalDp: Float): Modifier =
        modifier.padding(horizontalDp.dp, verticalDp.dp)

    @JvmStatic
    fun padding(modifier: Modifier, startDp: Float, topDp: Float, endDp: Float, bottomDp: Float): Modifier =
        modifier.padding(startDp.dp, topDp.dp, endDp.dp, bottomDp.dp)

    @JvmStatic
    fun spacedBy(spaceDp: Float): Arrangement.Horizontal = Arrangement.spacedBy(spaceDp.dp)

    @JvmStatic
    fun paddingValues(startDp: Float, topDp: Float, endDp: Float, bottomDp: Float): PaddingValues =
        PaddingValues(startDp.dp, topDp.dp, endDp.dp, bottomDp.dp)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun clickable(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClick: () -> Unit,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, onClick = onClick)

    /** Relative luminance (0 to 1) of a packed colour. */
    @JvmStatic
    fun luminance(color: Long): Float = Color(color.toULong()).luminance()

    @JvmStatic
    @Composable
    fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Long) {
        Icon(painter, description, modifier, Color(tint.toULong()))
    }

    @JvmStatic
    @Composable
    fun icon(vector: ImageVector, description: String?, modifier: Modifier, tint: Long) {
        Icon(vector, description, modifier, Color(tint.toULong()))
    }

    /** One line of text, cut with an ellipsis; fontSize is a packed sp value, textAlign a TextAlign code. */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier, color: Long, fontSize: Long, fontWeight: FontWeight?, textAlign: Int, maxLines: Int) {
        Text(
            text, modifier, Color(color.toULong()), fontSize = Float.fromBits(fontSize.toInt()).sp, fontWeight = fontWeight,
            textAlign = TextAlign.values()[textAlign - 1], overflow = TextOverflow.Ellipsis,
            softWrap = false, maxLines = maxLines,
        )
    }

    /** A vector image of one path filled with a packed colour. */
    @JvmStatic
    fun imageVector(
        widthDp: Float,
        heightDp: Float,
        viewportWidth: Float,
        viewportHeight: Float,
        autoMirror: Boolean,
        pathData: List<PathNode>,
        fill: Long,
    ): ImageVector = ImageVector.Builder(
        defaultWidth = widthDp.dp, defaultHeight = heightDp.dp, viewportWidth = viewportWidth,
        viewportHeight = viewportHeight, autoMirror = autoMirror,
    ).addPath(pathData, fill = SolidColor(Color(fill.toULong()))).build()

    /** A linear gradient through packed colours at the given stops, between two packed offsets. */
    @JvmStatic
    fun linearGradient(colors: List<Long>, stops: List<Float>, start: Long, end: Long): Brush =
        Brush.linearGradient(
            *Array(colors.size) { stops[it] to Color(colors[it].toULong()) },
            start = offset(start), end = offset(end),
        )

    /** Width and height of a boxed IntSize, as onSizeChanged hands it to a Java Function1. */
    @JvmStatic
    fun sizeWidth(size: Any): Int = (size as IntSize).width

    @JvmStatic
    fun sizeHeight(size: Any): Int = (size as IntSize).height

    /** x and y of a boxed Offset, as the drag detector hands it to a Java callback. */
    @JvmStatic
    fun offsetX(offset: Any): Float = (offset as Offset).x

    @JvmStatic
    fun offsetY(offset: Any): Float = (offset as Offset).y

    private fun offset(packed: Long): Offset =
        Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}

/*
 * Two entry points, text and annotatedText, take the same packed arguments and share textUnit and
 * textOverflow to turn them into Compose values before calling material3 Text. Nullable object
 * arguments fall back to Modifier, TextAlign.Unspecified, TextStyle.Default, an empty
 * inline-content map and a no-op layout callback.
 */
package material

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// material3 Text for the Java composables: its colour, sizes and overflow are inline classes that
// Java holds as packed Long/Int values (a colour's ULong, a TextUnit's type bits over the float
// bits, TextOverflow's ordinal value), so they are unpacked here.
object Texts {
    /**
     * JvmStatic and JvmName give Java a static method named text; the defaults map back to
     * Compose's unspecified values, since color's default is Color.Unspecified's own raw value and
     * a size of 0 has no type bits.
     */
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(
        text: String,
        modifier: Modifier? = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        fontWeight: FontWeight? = null,
        letterSpacing: Long = 0L,
        textAlign: TextAlign? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        style: TextStyle? = null,
    ) {
        // Color(color.toULong()) reuses the Long's bits as the colour's ULong, so colours with the
        // top bit set survive the trip through a signed Long.
        Text(
            text,
            modifier ?: Modifier,
            color = Color(color.toULong()),
            fontSize = textUnit(fontSize),
            fontWeight = fontWeight,
            letterSpacing = textUnit(letterSpacing),
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = textUnit(lineHeight),
            overflow = textOverflow(overflow),
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            style = style ?: TextStyle.Default,
        )
    }

    // material3 Text of styled text (annotated.StyledText); the arguments as text's.
    @JvmStatic
    @JvmName("annotatedText")
    @Composable
    fun annotatedText(
        text: annotated.StyledText,
        modifier: Modifier? = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        letterSpacing: Long = 0L,
        textAlign: TextAlign? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        inlineContent: Map<String, InlineTextContent>? = null,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle? = null,
    ) {
        // Only the text field of the styled text reaches Text, and this overload takes no
        // fontWeight, so weight has to come from style or from the styled text itself.
        Text(
            text.text,
            modifier ?: Modifier,
            color = Color(color.toULong()),
            fontSize = textUnit(fontSize),
            letterSpacing = textUnit(letterSpacing),
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = textUnit(lineHeight),
            overflow = textOverflow(overflow),
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = inlineContent ?: emptyMap(),
            onTextLayout = onTextLayout ?: {},
            style = style ?: TextStyle.Default,
        )
    }

    /**
     * Bits 32 to 39 pick the unit and the low 32 bits are the float's bits: 14.sp packs as
     * 0x141600000, masks to 0x100000000 and reads back Float.fromBits(0x41600000), which is 14f.
     * Any other type, 0 included, is Unspecified.
     */
    private fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        0x100000000L -> Float.fromBits(packed.toInt()).sp
        0x200000000L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    /**
     * Any value not listed, including the default 1, gives Clip.
     */
    private fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }
}

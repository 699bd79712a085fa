/*
 * Forwards a badge label to material3's Text and resolves its two nullable parameters on the way:
 * a null modifier becomes the empty Modifier, and a null style becomes the current LocalTextStyle.
 * The other arguments reach Text as given, and Kotlin defaults fill the ones a Java caller's mask
 * leaves out.
 */
package app.ui.material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// material3's Text for the Java composables' badge labels, which pass the colour and sizes packed.
// The arguments their default mask leaves out take material3's defaults.
object BadgeUtils {
    /** [text] in [color] at [fontSize]. */
    @Composable
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String,
        modifier: Modifier? = Modifier,
        color: Color,
        fontSize: TextUnit,
        fontWeight: FontWeight? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        style: TextStyle? = null,
    ) {
        // style is resolved here, so LocalTextStyle is read in this composition and an unstyled
        // label takes the surrounding text style; the explicit colour and font size still win over
        // it.
        Text(
            text,
            modifier ?: Modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            style = style ?: LocalTextStyle.current,
        )
    }
}

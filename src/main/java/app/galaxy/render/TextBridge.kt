/*
 * Exposes two Java-callable composables over BasicText, one for a plain String and one for an
 * AnnotatedString. Each turns its Int overflow code into a TextOverflow through textOverflow
 * before forwarding.
 */
package app.galaxy.render

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

// foundation BasicText for TabSelectListener's Java calls: Java holds TextOverflow as its packed
// Int value, so it is unpacked here. The parameters keep the order of the Java calls, so the
// changed and default bits they pass line up.
object TextBridge {
    @JvmStatic
    @JvmName("basicText")
    @Composable
    fun basicText(
        text: String,
        modifier: Modifier,
        style: TextStyle,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
    ) {
        BasicText(
            text,
            modifier,
            style,
            overflow = textOverflow(overflow),
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
        )
    }

    /**
     * Every parameter after text has a default, so a Kotlin caller may pass only the text; the
     * default overflow 1 maps to Clip.
     */
    @JvmStatic
    @JvmName("annotatedText")
    @Composable
    fun annotatedText(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle.Default,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        inlineContent: Map<String, InlineTextContent> = mapOf(),
    ) {
        // The arguments are positional, so their order must match this BasicText overload's
        // parameter list.
        BasicText(
            text,
            modifier,
            style,
            onTextLayout,
            textOverflow(overflow),
            softWrap,
            maxLines,
            minLines,
            inlineContent,
        )
    }

    /**
     * Codes 2 to 5 each pick their own overflow; 1, 0, negative values and any other code all give
     * Clip.
     */
    private fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }
}

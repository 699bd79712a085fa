package app.ui.foundation

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

// Foundation's background and clickable for the Java composables: they take value classes (Color,
// Role) whose compiled names Java cannot call. mask is the caller's default-argument mask; the
// arguments it marks as defaults are passed here as their defaults (null).
object FoundationModifiers {
    /** [modifier] filled with [color] in [shape]. */
    @JvmStatic
    @JvmName("background")
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** [modifier] clickable through [interactionSource], shown by [indication]; no role. */
    @JvmStatic
    fun clickable(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: () -> Unit,
        mask: Int,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, onClickLabel, null, onClick)

    /** [modifier] clickable with the theme's indication; mask bit 0 takes the default enabled (true). */
    @JvmStatic
    @JvmName("simpleClickable")
    fun simpleClickable(
        modifier: Modifier,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
        mask: Int,
    ): Modifier = modifier.clickable(enabled = enabled || mask and 1 != 0, onClickLabel = onClickLabel, role = role, onClick = onClick)
}

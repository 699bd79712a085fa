package app.ui.toolbar

import androidx.compose.ui.draw.DropShadowScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Drop shadow block of a glass button (kind 0): a soft shadow in the given packed colour, blurred
 * over 16dp and shifted 4dp down.
 */
class DispatchLambda2(private val color: Long, private val kind: Byte) : (DropShadowScope) -> Unit {
    override fun invoke(scope: DropShadowScope) {
        with(scope) {
            this.color = Color(this@DispatchLambda2.color.toULong())
            radius = 16.dp.toPx()
            offset = Offset(0f, 4.dp.toPx())
        }
    }
}

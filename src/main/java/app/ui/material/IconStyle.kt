package app.ui.material

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

// material3's Icon for the Java composables, which pass the tint as a packed colour.
object IconStyle {
    /** [painter] drawn in [tint], described as [contentDescription]. */
    @Composable
    @JvmStatic
    @JvmName("icon")
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color) {
        Icon(painter, contentDescription, modifier, tint)
    }
}

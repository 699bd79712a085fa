package app.ui.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

// Compose's fillMaxSize as a modifier object the Java composables hold by type (app.layout.Painter.fill).
class FillModifier(fraction: Float) : Modifier by Modifier.fillMaxSize(fraction)

package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// Padding around content, in dp: start, top, end and bottom (PaddingValues). PaddingValues takes
// Dp, an inline class Java can't pass, so the Java composables make it here from floats.
class Corners(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// A list's content padding in dp: start, top, end and bottom (PaddingValues), made from floats for
// the Java composables (app.shell.Shell.draw).
class RadiusPx(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.align.SpacingAlignment

// Compose's spaced arrangement for the Java composables: [space] dp between children (mirrored in
// right-to-left layouts when [rtlMirror] is set, as Arrangement.spacedBy is; else placed as
// Arrangement.Absolute.spacedBy places them); [alignment] places the children in the space left
// over, and its start kind is spacedBy's own placement.
class BorderShape(val space: Float, val rtlMirror: Boolean, val alignment: SpacingAlignment) :
    Arrangement.HorizontalOrVertical by if (rtlMirror) Arrangement.spacedBy(space.dp) else Arrangement.Absolute.spacedBy(space.dp)

package styling

import androidx.compose.ui.Modifier

// A modifier that a composable keeps to decorate what it draws later (the notifications toolbar's
// TaggedCallback); it is the modifier it wraps.
class Decoration(modifier: Modifier) : Modifier by modifier

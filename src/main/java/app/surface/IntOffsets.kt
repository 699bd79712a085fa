package app.surface

import androidx.compose.ui.unit.IntOffset

// IntOffset is an inline class over one packed Long (x in the high 32 bits, y in the low 32);
// Java cannot box it, so the boxed value for a packed form is made here.
object IntOffsets {
    @JvmStatic
    fun boxed(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())
}

/*
 * Scrolls a semantics node vertically by value through its ScrollByOffset action and returns the
 * vertical amount the action reports. The configuration is read from the node's unmergedConfig
 * field by reflection.
 */
package app.ranking.sum

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import app.reflect.Internals

class SumStep(private val scope: SemanticsNode) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(value: Float): Float =
        (Internals.get(scope, "unmergedConfig") as SemanticsConfiguration)
            .run {
                // Throws IllegalStateException when the node has no ScrollByOffset action.
                val transform = (getOrElseNullable(SemanticsActions.ScrollByOffset) { null } as (suspend (Offset) -> Offset)?)
                    ?: error("Required value was null.")
                get(SemanticsProperties.VerticalScrollAxisRange)
                // 0f in the high 32 bits, value in the low 32 bits
                val packed = (0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
                val result = transform(Offset(packed))
                // The low 32 bits of the returned Offset hold its y component.
                Float.fromBits((result.packedValue and 0xffffffffL).toInt())
            }
}

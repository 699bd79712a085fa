package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.ui.layout.RowLayoutPolicy
import app.ui.layout.RowPolicies

// Compose's measure policies under the names the Java composables hold them by. A policy's measure
// function has a compiled name Java can't implement, so the type is made here and hands every call
// to the policy it wraps; two wrappers of equal policies are equal, so a recomposition that
// makes a new wrapper doesn't reset the node's policy.
class RowPolicy(val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?): Boolean = other is RowPolicy && other.policy == policy

    override fun hashCode(): Int = policy.hashCode()

    companion object {
        /** A Row's policy for its arrangement and vertical alignment, remembered by the composer. */
        @JvmStatic
        @Composable
        fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical): RowLayoutPolicy =
            RowLayoutPolicy(RowPolicies.rowMeasurePolicy(arrangement, alignment, currentComposer, 0).policy)
    }
}

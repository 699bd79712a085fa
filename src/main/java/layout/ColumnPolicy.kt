package layout

import androidx.compose.ui.layout.MeasurePolicy

// Compose's measure policies under the names the Java composables hold them by. A policy's measure
// function has a compiled name Java can't implement, so the type is made here and hands every call
// to the policy it wraps; two wrappers of equal policies are equal, so a recomposition that
// makes a new wrapper doesn't reset the node's policy.
class ColumnPolicy(val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?): Boolean = other is ColumnPolicy && other.policy == policy

    override fun hashCode(): Int = policy.hashCode()
}

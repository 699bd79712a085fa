package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Makes the toolbar header, which lies over the page content, take the touches inside its bounds:
 * as a pointer input node it is hit there, so the content beneath is not. The events themselves
 * are left unconsumed, for the header's own buttons and drag.
 */
class ModifierElement : ModifierNodeElement<ModifierElement.Node>() {
    override fun create(): Node = Node()

    override fun update(node: Node) {
    }

    override fun equals(other: Any?): Boolean = other is ModifierElement

    override fun hashCode(): Int = ModifierElement::class.hashCode()

    class Node : Modifier.Node(), PointerInputModifierNode {
        override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        }

        override fun onCancelPointerInput() {
        }
    }
}

package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Makes the toolbar header, which lies over the page content, take the touches inside its bounds:
 * what its own buttons leave is consumed there instead of reaching the content beneath.
 */
class ModifierElement : ModifierNodeElement<ModifierElement.Node>() {
    override fun create(): Node = Node()

    override fun update(node: Node) {
    }

    override fun equals(other: Any?): Boolean = other is ModifierElement

    override fun hashCode(): Int = ModifierElement::class.hashCode()

    class Node : Modifier.Node(), PointerInputModifierNode {
        override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
            if (pass == PointerEventPass.Main) {
                pointerEvent.changes.forEach { it.consume() }
            }
        }

        override fun onCancelPointerInput() {
        }
    }
}

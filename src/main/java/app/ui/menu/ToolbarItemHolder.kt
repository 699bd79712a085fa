package app.ui.menu

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.toolbar.ToolbarItem
import app.ui.toolbar.ToolbarState

/**
 * Measure policy of the toolbar's end-aligned item area (kind 1): its rows (the items, then the
 * caller's slot) side by side, centred vertically. The item spacing (px) separates the two only
 * while an item is shown (lastItem, the last visible one, is not null) and both rows have width.
 */
class ToolbarItemHolder(
    private val lastItem: ToolbarItem?,
    private val state: ToolbarState,
    private val kind: Byte,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val widths = placeables.filter { it.width > 0 }
        val gap = if (lastItem != null && widths.size > 1) state.itemSpacing else 0
        val width = (placeables.sumOf { it.width } + gap * (widths.size - 1).coerceAtLeast(0))
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            var x = 0
            for (placeable in placeables) {
                placeable.place(x, (height - placeable.height) / 2)
                if (placeable.width > 0) {
                    x += placeable.width + gap
                }
            }
        }
    }
}

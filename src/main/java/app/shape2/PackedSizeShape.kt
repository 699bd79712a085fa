package app.shape2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape.createOutline takes a Size and RoundRect a CornerRadius, value classes whose compiled names
 * Java can't override or call; RoundedRectShapeFactory overrides createOutline here with the size
 * packed in a long and builds its round rect through roundRect.
 */
abstract class PackedSizeShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        createOutline(size.packedValue, layoutDirection, density)

    abstract fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline

    companion object {
        @JvmStatic
        fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect =
            RoundRect(left, top, right, bottom, CornerRadius(cornerRadius))
    }
}

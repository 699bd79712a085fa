package app.compose

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

// Painters for the Java composables here: BitmapPainter takes inline-class arguments (offset,
// size) that Java cannot pass, so it is built from Kotlin with its defaults (the whole bitmap).
object BitmapPainters {
    @JvmStatic
    fun of(image: ImageBitmap): Painter = BitmapPainter(image)
}

package app.flow

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * DrawScope.drawPath takes a BlendMode, a value class, so its compiled name can't be called from
 * Java; SwitchingLambda's border cases reach it through here with the defaults.
 */
object DrawBridge {
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, brush: Brush) {
        scope.drawPath(path, brush)
    }
}

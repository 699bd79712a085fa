package app.ui.material

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

// material3's indeterminate circular progress indicator for the Java composables, which pass its
// colours and sizes packed, with material3's own defaults for the arguments they leave out.
@OptIn(ExperimentalMaterial3Api::class)
object ProgressIndicators {
    /** A spinning ring in [color], [strokeWidth] dp thick. */
    @Composable
    @JvmStatic
    @JvmName("circular")
    fun circular(
        modifier: Modifier? = Modifier,
        color: Color,
        strokeWidth: Dp,
        trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
        gapSize: Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
    ) {
        CircularProgressIndicator(modifier ?: Modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
    }
}

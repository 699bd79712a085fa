package annotated;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.vote.VoteModifiers;

/**
 * A span's style: its colour and font weight (the other arguments are the SpanStyle ones the
 * callers leave at their defaults, as defaults says).
 */
public final class SpanStyleSpec {
    public final SpanStyle style;

    public SpanStyleSpec(long color, long fontSize, FontWeight fontWeight, Object fontStyle, Object fontSynthesis, Object fontFamily,
                         String fontFeatureSettings, long letterSpacing, Object baselineShift, Object textGeometricTransform, Object localeList,
                         long background, Object textDecoration, Object shadow, int defaults) {
        this.style = VoteModifiers.spanStyle(color, (defaults & 4) != 0 ? null : fontWeight);
    }
}

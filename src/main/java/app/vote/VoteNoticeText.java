/*
 * Composable notice text built from an optional vote count: a prefix, the count in a bold
 * highlighted span and a suffix, centred across the full width at 12 sp.
 */
package app.vote;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.result.UnitValue;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function4;
import app.ui3.TextUnits;

public final class VoteNoticeText implements Function4
{
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final Integer n = (Integer)o2;
        final Composer composer = (Composer)o3;
        final AnnotatedString.Builder builder = new AnnotatedString.Builder();
        // With a null count the builder stays empty, and an empty text is still drawn.
        if (n != null) {
            builder.append("你已为这张作品投过 ");
            // The vote count is shown in the highlighted style.
            final int styleIndex = builder.pushStyle(VoteModifiers.spanStyle(VoteScreenKt.subtitleColor, FontWeight.Companion.getBold()));
            try {
                builder.append(String.valueOf(n));
            }
            finally {
                // pop runs in finally, so the pushed style is closed even if append fails. A count
                // of 3 gives the prefix, then 3 in the span, then the suffix.
                builder.pop(styleIndex);
            }
            builder.append(" 次");
        }
        VoteModifiers.styledText(builder.toAnnotatedString(), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), VoteScreenKt.titleColor, TextUnits.sp(12), VoteModifiers.centerAlign(), composer, 0);
        return UnitValue.INSTANCE;
    }
}

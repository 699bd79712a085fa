package app.vote;

import arrange.LayoutModifiers;
import androidx.compose.runtime.Composer;
import app.result.UnitValue;
import fonts.FontWeights;
import app.callbacks.Listener;
import material.Texts;
import style.TextAlignment;
import text.SpanAttributes;
import text.StyledTextBuilder;
import app.ui3.TextUnits;

public final class VoteNoticeText implements Listener
{
    @Override
    public final Object handle(final Object o, final Object o2, final Object o3, final Object o4) {
        final Integer n = (Integer)o2;
        final Composer composer = (Composer)o3;
        final StyledTextBuilder builder = new StyledTextBuilder();
        // With a null count nothing is appended, but an empty text is still emitted.
        if (n != null) {
            builder.append("你已为这张作品投过 ");
            // The vote count is shown in the highlighted style.
            final int styleIndex = builder.pushStyle(new SpanAttributes(VoteScreenKt.subtitleColor, 0L, FontWeights.STRONG, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
            // The finally block pops the pushed style even if appending throws, so style pushes
            // and pops stay balanced.
            try {
                builder.append(String.valueOf(n));
            }
            finally {
                builder.pop(styleIndex);
            }
            builder.append(" 次");
        }
        Texts.styledText(builder.build(), LayoutModifiers.FILL_WIDTH, VoteScreenKt.titleColor, TextUnits.sp(12), 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, null, composer, 25008, 0, 523240);
        return UnitValue.INSTANCE;
    }
}

/*
 * Draws the captured text as a small label in a faded form of the captured colour, as a composable
 * content lambda. When the composer reports nothing to redo, it skips the group; otherwise it
 * computes the faded colour, fixed sizes and padding and hands them to ChatBridge.text.
 */
package app.chat;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.graphics.ColorAlpha;

import androidx.compose.runtime.Composer;



import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Draws a padded label in a faded version of {@link #color}.
 */
public final class AlphaTextContent implements Function2 {
    public final long color;
    public final String text;

    public AlphaTextContent(String text, long color) {
        this.color = color;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        int flagsValue = ((Integer) flags).intValue();

        // Only when the low two bits of the flags equal 2 may the composer skip; shouldExecute
        // decides whether the body runs or the whole group is skipped.
        boolean skip = (flagsValue & 3) != 2;
        boolean needsRecomposition = comp.shouldExecute(skip, flagsValue & 1);
        if (!needsRecomposition) {
            comp.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The captured colour is passed to ColorAlpha.withAlpha with 0.42f, so the label is drawn
        // in a faded form of that colour.
        long faded = ColorAlpha.withAlpha(0.42f, color);
        long fontSize = TextUnitKt.getSp(11);
        long lineHeight = TextUnitKt.getSp(16);

        // The four values give 12 on the horizontal sides and 9 on the vertical sides.
        Modifier padding = ChatBridge.padding(
                Modifier.Companion,
                12.0f,
                9.0f, 12.0f, 9.0f);
        boolean textStyle = true; // TextAlign.Center

        ChatBridge.text(
                text,
                padding,
                faded,
                fontSize,
                textStyle,
                lineHeight,
                comp,
                0);
        return Unit.INSTANCE;
    }
}

/*
 * Composable callback that repeats one AnimationEndListener.animate call with the text, time
 * range, style and mode captured at construction.
 */
package app.view.text;

import Logs.Logger2;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui2.AnimationEndListener;

public final class BoundAction implements Function2 {
    public final String text;
    public final long startMillis;
    public final long endMillis;
    public final Logger2 style;
    public final int mode;

    public BoundAction(String str, long j, long j2, Logger2 style, int i) {
        this.text = str;
        this.startMillis = j;
        this.endMillis = j2;
        this.style = style;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed, and its value is not used. The stored mode with its
        // lowest bit set goes through ContextLookup.resolve, so mode 4 passes 5 and mode 5 also
        // passes 5.
        AnimationEndListener.animate(this.text, this.startMillis, this.endMillis, this.style, composer, ContextLookup.resolve(this.mode | 1));
        return Unit.INSTANCE;
    }
}

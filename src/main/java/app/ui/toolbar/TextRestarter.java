/*
 * Keeps every argument of one toolbarText call, including the text alignment code, font weight and
 * packed colour, and reruns that call when Compose restarts the text's scope.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.toolbarText with the arguments of its last run.
 */
public final class TextRestarter implements Function2 {
    public final ToolbarComponents target;
    public final String text;
    public final long color;
    public final int fontSize;
    public final Modifier modifier;
    public final int textAlign;
    public final FontWeight fontWeight;
    public final int changed;
    public final int defaults;

    public TextRestarter(ToolbarComponents target, String text, long color, int fontSize, Modifier modifier, int textAlign, FontWeight fontWeight, int changed, int defaults) {
        this.target = target;
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.textAlign = textAlign;
        this.fontWeight = fontWeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the composer comes from the caller; the stored flags get their lowest bit set to
        // force the rerun, and the defaults mask is passed as recorded, so the same parameters are
        // again treated as left out.
        target.toolbarText(text, color, fontSize, modifier, textAlign, fontWeight, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Stores a Modifier, a float, a ContentLambda and a change mask, and when invoked with a Composer
 * draws AvatarListItem.render with them, then returns VoidResult.INSTANCE.
 */
package app.animation2;

import kotlin.jvm.functions.Function2;

import content.ContentLambda;

import app.runtime.ContextLookup;
import androidx.compose.runtime.Composer;

import app.ui3.AvatarListItem;

import androidx.compose.ui.Modifier;

import app.result.VoidResult;

public final class AnimationStepAction implements Function2 {
    public final ContentLambda $content;
    public final int $$changed;
    public final float $startValue;
    public final Modifier $step;

    public AnimationStepAction(Modifier step, float startValue, ContentLambda content, int changed) {
        this.$step = step;
        this.$startValue = startValue;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored mask has its lowest bit forced on before ContextLookup.resolveFlags sees it;
        // for example 4 becomes 5, and 5 stays 5.
        int flags = ContextLookup.resolveFlags(this.$$changed | 1);
        Modifier step = this.$step;
        float f = this.$startValue;
        ContentLambda contentLambda = this.$content;
        AvatarListItem.render(step, f, contentLambda, composer, flags);
        return VoidResult.INSTANCE;
    }
}

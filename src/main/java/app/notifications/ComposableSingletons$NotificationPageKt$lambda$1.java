package app.notifications;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

import kotlin.jvm.functions.Function1;

/**
 * The notification page's tab switch transition: the new tab fades in (220 ms after 90 ms) while
 * the old one fades out (90 ms), as AnimatedContent does by default.
 */
public final class ComposableSingletons$NotificationPageKt$lambda$1 implements Function1 {
    public final byte kind;

    public ComposableSingletons$NotificationPageKt$lambda$1(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        return AnimatedContentKt.togetherWith(
                EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(220, 90, EasingKt.getFastOutSlowInEasing()), 0.0f),
                EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(90, 0, EasingKt.getFastOutSlowInEasing()), 0.0f));
    }
}

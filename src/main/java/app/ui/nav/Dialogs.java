package app.ui.nav;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Shows the content for target, animating with transitionSpec when target changes
 * (AnimatedContent); a null alignment or content key leaves AnimatedContent's default.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public static void show(Object target, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment, String label,
                            Function1 contentKey, Function4 content, Composer composer, int changed) {
        int defaults = (contentAlignment == null ? 8 : 0) | (contentKey == null ? 32 : 0);
        AnimatedContentKt.AnimatedContent(target, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed,
                defaults);
    }
}

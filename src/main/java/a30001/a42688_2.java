package a30001;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The content of the Compose warm-up probe (DispatchLambda kind 5): one empty box filling the 1x1
 * probe, so a first composition, measure and layout pass runs before any real screen needs one.
 */
public final class a42688_2 {
    private a42688_2() {
    }

    public static void a42688(int changed, Composer composer) {
        BoxKt.Box(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer, 0);
    }
}

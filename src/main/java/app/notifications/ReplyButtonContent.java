package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The label of a feed item's follow-back button: "已回关" once followed back, "回关中" while the
 * request runs, else "回关". followedBack takes precedence. kind only tells the lambdas apart.
 */
public final class ReplyButtonContent implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.runtime.State followedBack;
    public final androidx.compose.runtime.State pending;
    public final byte kind;

    public ReplyButtonContent(androidx.compose.runtime.State followedBack, androidx.compose.runtime.State pending,
            byte kind) {
        this.followedBack = followedBack;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            String label = ((Boolean) followedBack.getValue()).booleanValue() ? "已回关"
                    : ((Boolean) pending.getValue()).booleanValue() ? "回关中" : "回关";
            NotificationWidgets.text(label, Modifier.Companion, 16L, 12.0F, 1, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

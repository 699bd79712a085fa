/*
 * Wraps a composable call: invoked with a Composer and an int, it draws the stored key and
 * modifier either as notification text for kind 0 or through the vote screen's image viewer for
 * any other kind. The int argument is only null-checked, the constructor's int is not stored, and
 * both calls pass updateChangedFlags(1).
 */
package app.notifications;

import app.vote.VoteScreenKt;

public final class KeyedAction implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier handler;
    public final String key;
    public final byte kind;

    public KeyedAction(String str, androidx.compose.ui.Modifier handler, int i, byte b) {
        this.kind = b;
        this.key = str;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                NotificationsKt.notificationText(this.key, this.handler, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                VoteScreenKt.showImageViewer(this.key, this.handler, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Wraps one of four notification-screen actions as a no-argument Kotlin function, chosen by
 * actionType and using the owning NotificationsView's activity and chatMode at call time.
 */
package app.notifications;

import app.chat2.LegacyChatStore;
import app.session.SessionUtils;

public final class ActionTask2 implements kotlin.jvm.functions.Function0 {
    public final byte actionType;

    public final NotificationsView owner;

    public ActionTask2(NotificationsView owner, byte actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte actionType = this.actionType;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        NotificationsView owner = this.owner;
        switch (actionType) {
            case 0:
                // Only this case returns something other than Unit: the shared helper for the
                // owner's activity.
                return LegacyChatStore.legacyKey.getSharedHelper(owner.activity);
            case 1:
                owner.activity.finish();
                return unit;
            case 2:
                SessionUtils.redirectToLogin(owner.activity);
                return unit;
            // Any other code finishes the activity unless the owner is in chat mode.
            default:
                if (!owner.chatMode) {
                    owner.activity.finish();
                }

                return unit;
        }
    }
}

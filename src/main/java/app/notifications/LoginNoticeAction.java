/*
 * Compose content lambda for a row that shows one fixed string, passing the stored noticeId as the
 * text call's third argument.
 */
package app.notifications;

public final class LoginNoticeAction implements kotlin.jvm.functions.Function3 {
    public final long noticeId;

    public LoginNoticeAction(long noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = (Integer) flagsArg;
        // getClass throws NullPointerException on a null row scope, so that fails before any
        // drawing.
        scope.getClass();
        // Draws the text in the noticeId colour only when shouldExecute accepts these flags.
        // Otherwise only skipToGroupEnd is called.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            material.Texts.text("登录后查看通知", null, noticeId, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
        } else {
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}

package app.notifications;

public final class LoginNoticeAction implements kotlin.jvm.functions.Function3 {
    public final long noticeId;

    public LoginNoticeAction(long noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        a42807.a59458_2 scope = (a42807.a59458_2) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = (Integer) flagsArg;
        scope.getClass();
        // Calls a22761 with noticeId only when a3852 accepts these flags. Otherwise only a31609 is
        // called.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            a27163.a1486_2.a22761("登录后查看通知", null, noticeId, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
        } else {
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}

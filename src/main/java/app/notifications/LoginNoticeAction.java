package app.notifications;

public final class LoginNoticeAction implements a22673.a62871_2 {
    public final long noticeId;

    public LoginNoticeAction(long noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    public final Object a48561(Object scopeArg, Object composerArg, Object flagsArg) {
        a42807.a59458_2 scope = (a42807.a59458_2) scopeArg;
        a46714.a30648_2 composer = (a46714.a30648_2) composerArg;
        int flags = (Integer) flagsArg;
        scope.getClass();
        // Calls a22761 with noticeId only when a3852 accepts these flags. Otherwise only a31609 is
        // called.
        if (composer.a3852(flags & 1, (flags & 17) != 16)) {
            a27163.a1486_2.a22761("登录后查看通知", null, noticeId, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
        } else {
            composer.a31609();
        }

        return a18161.a45711_2.a42688;
    }
}

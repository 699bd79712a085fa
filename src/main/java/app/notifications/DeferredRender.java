package app.notifications;

/**
 * Holds every argument of NotificationsKt.loadNotifications so the call can run later through
 * a42688, which returns unit.
 */
public final class DeferredRender implements a22673.a42688_2 {
    public final a46714.a47170_2 listener;
    public final a46714.a47170_2 trailing;
    public final a46714.a59458_2 fallback;
    public final a22673.a174_2 sidebar;
    public final a46714.a59458_2 avatar;
    public final a46714.a59458_2 extras;
    public final NotificationsModel callback;
    public final a22673.a14065_2 colors;
    public final int index;
    public final a46714.a47170_2 headerStyle;
    public final a46714.a47170_2 bodyStyle;
    public final a46714.a47170_2 footerStyle;
    public final a46714.a47170_2 actions;
    public final a46714.a47170_2 divider;
    public final a46714.a47170_2 badge;
    public final a46714.a47170_2 titleStyle;
    public final a46714.a47170_2 subtitleStyle;
    public final a22673.a174_2 headers;
    public final byte kind;

    /**
     * Parameters follow the argument order of loadNotifications, not the field declaration order.
     * Change both together.
     */
    public DeferredRender(a22673.a174_2 sidebar, a46714.a59458_2 avatar, a46714.a47170_2 listener, a46714.a59458_2 extras,
            NotificationsModel callback, a22673.a14065_2 colors, a46714.a59458_2 fallback, int index,
            a46714.a47170_2 headerStyle, a46714.a47170_2 bodyStyle, a46714.a47170_2 footerStyle,
            a46714.a47170_2 actions, a46714.a47170_2 divider, a46714.a47170_2 badge, a46714.a47170_2 titleStyle,
            a46714.a47170_2 subtitleStyle, a46714.a47170_2 trailing, a22673.a174_2 headers, byte by) {
        this.kind = by;
        this.sidebar = sidebar;
        this.avatar = avatar;
        this.listener = listener;
        this.extras = extras;
        this.callback = callback;
        this.colors = colors;
        this.fallback = fallback;
        this.index = index;
        this.headerStyle = headerStyle;
        this.bodyStyle = bodyStyle;
        this.footerStyle = footerStyle;
        this.actions = actions;
        this.divider = divider;
        this.badge = badge;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.trailing = trailing;
        this.headers = headers;
    }

    @Override
    public final Object a42688() {
        a18161.a45711_2 unit = a18161.a45711_2.a42688;
        switch (this.kind) {
            case 0: {
                // Fields are passed in constructor order. Swapping two same-typed parameters would
                // still compile but would swap their roles.
                NotificationsKt.loadNotifications(this.sidebar, this.avatar, this.listener, this.extras, this.callback, this.colors, this.fallback, this.index, this.headerStyle, this.bodyStyle, this.footerStyle, this.actions, this.divider, this.badge, this.titleStyle, this.subtitleStyle, this.trailing, this.headers);
                return unit;
            }
            default: {
                NotificationsKt.loadNotifications(this.sidebar, this.avatar, this.listener, this.extras, this.callback, this.colors, this.fallback, this.index, this.headerStyle, this.bodyStyle, this.footerStyle, this.actions, this.divider, this.badge, this.titleStyle, this.subtitleStyle, this.trailing, this.headers);
                return unit;
            }
        }
    }
}

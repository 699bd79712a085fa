/*
 * Holds the arguments for one later call to NotificationsKt.loadNotifications and makes that call
 * when invoked as a no-argument Kotlin function. The constructor captures eighteen values, mostly
 * Compose state holders and callbacks, plus a kind byte. invoke forwards the eighteen values in
 * constructor order and returns Unit. The fields are final and set only in the constructor, so an
 * instance always repeats the same call with the same holders, while the values inside those State
 * and MutableState objects may change between calls.
 */
package app.notifications;

public final class DeferredRender implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState listener;
    public final androidx.compose.runtime.MutableState trailing;
    public final androidx.compose.runtime.State fallback;
    public final kotlin.jvm.functions.Function1 sidebar;
    public final androidx.compose.runtime.State avatar;
    public final androidx.compose.runtime.State extras;
    public final NoticeType callback;
    public final kotlin.jvm.functions.Function4 colors;
    public final int index;
    public final androidx.compose.runtime.MutableState headerStyle;
    public final androidx.compose.runtime.MutableState bodyStyle;
    public final androidx.compose.runtime.MutableState footerStyle;
    public final androidx.compose.runtime.MutableState actions;
    public final androidx.compose.runtime.MutableState divider;
    public final androidx.compose.runtime.MutableState badge;
    public final androidx.compose.runtime.MutableState titleStyle;
    public final androidx.compose.runtime.MutableState subtitleStyle;
    public final kotlin.jvm.functions.Function1 headers;
    /**
     * Selects the switch branch in invoke; every value, 0 or any other, leads to the same
     * loadNotifications call.
     */
    public final byte kind;

    /**
     * The byte comes last in the parameter list but is stored first; the other parameters are in
     * the order invoke passes them on, so reordering them here must be mirrored there.
     */
    public DeferredRender(kotlin.jvm.functions.Function1 sidebar, androidx.compose.runtime.State avatar, androidx.compose.runtime.MutableState listener, androidx.compose.runtime.State extras,
            NoticeType callback, kotlin.jvm.functions.Function4 colors, androidx.compose.runtime.State fallback, int index,
            androidx.compose.runtime.MutableState headerStyle, androidx.compose.runtime.MutableState bodyStyle, androidx.compose.runtime.MutableState footerStyle,
            androidx.compose.runtime.MutableState actions, androidx.compose.runtime.MutableState divider, androidx.compose.runtime.MutableState badge, androidx.compose.runtime.MutableState titleStyle,
            androidx.compose.runtime.MutableState subtitleStyle, androidx.compose.runtime.MutableState trailing, kotlin.jvm.functions.Function1 headers, byte by) {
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
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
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

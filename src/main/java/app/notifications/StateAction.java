/*
 * Implements two tab actions on a notification feed, chosen by the kind each constructor fixes.
 * Kind 0 resets the tab to its default state and requests the first page. Kind 1 requests the page
 * after the current one, but only when the tab holds a Ready state that has more data and no load
 * in progress. Both hand builder the source's key and relation, a page number, and a continuation
 * object that carries the same state holders.
 */
package app.notifications;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateAction implements Function0 {
    /**
     * The two constructors differ only in where the int argument sits and in the kind they set: 0
     * when the int is third, 1 when it is tenth.
     */
    public final byte kind;
    public final NoticeType source;
    public final kotlin.jvm.functions.Function4 builder;
    public final int groupId;
    public final app.chat.ChatActivityHolder fillState;
    public final app.chat.ChatActivityHolder strokeState;
    public final app.chat.ChatActivityHolder textState;
    public final app.chat.ChatActivityHolder borderState;
    public final app.chat.ChatActivityHolder shapeState;
    public final app.chat.ChatActivityHolder shadowState;
    public final app.chat.ChatActivityHolder hoverState;
    public final app.chat.ChatActivityHolder pressState;
    public final app.chat.ChatActivityHolder focusState;

    public StateAction(NoticeType recyclerView, kotlin.jvm.functions.Function4 callback, int i, app.chat.ChatActivityHolder call, app.chat.ChatActivityHolder errorState, app.chat.ChatActivityHolder size, app.chat.ChatActivityHolder border, app.chat.ChatActivityHolder borderSize, app.chat.ChatActivityHolder URLSpan, app.chat.ChatActivityHolder cornersState, app.chat.ChatActivityHolder topState, app.chat.ChatActivityHolder bottomState) {
        this.kind = 0;
        this.source = recyclerView;
        this.builder = callback;
        this.groupId = i;
        this.fillState = call;
        this.strokeState = errorState;
        this.textState = size;
        this.borderState = border;
        this.shapeState = borderSize;
        this.shadowState = URLSpan;
        this.hoverState = cornersState;
        this.pressState = topState;
        this.focusState = bottomState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        kotlin.jvm.functions.Function4 builder = this.builder;
        switch (kind) {
            case 0: {
                DefaultRoute defaultRoute = DefaultRoute.INSTANCE;
                int groupId = this.groupId;
                app.chat.ChatActivityHolder fillState = this.fillState;
                app.chat.ChatActivityHolder strokeState = this.strokeState;
                app.chat.ChatActivityHolder textState = this.textState;
                app.chat.ChatActivityHolder borderState = this.borderState;
                app.chat.ChatActivityHolder shapeState = this.shapeState;
                app.chat.ChatActivityHolder shadowState = this.shadowState;
                app.chat.ChatActivityHolder hoverState = this.hoverState;
                app.chat.ChatActivityHolder pressState = this.pressState;
                app.chat.ChatActivityHolder focusState = this.focusState;
                NoticeType source = this.source;
                // The state is reset to DefaultRoute before the request starts, so the tab shows
                // its default state while page 1 loads.
                NotificationsKt.updateTabState(groupId, fillState, strokeState, textState, borderState, shapeState, shadowState, hoverState, pressState, focusState, source, defaultRoute);
                // Always requests page 1 and passes an ActionFunction continuation with kind 1
                // that holds all nine state holders.
                builder.invoke(source.key, source.relation, 1,
                        new ActionFunction(source, groupId, fillState, strokeState, textState, borderState, shapeState, shadowState, hoverState, pressState, focusState, (byte) 1));
                return unit;
            }
            default: {
                app.chat.ChatActivityHolder fillState = this.fillState;
                app.chat.ChatActivityHolder strokeState = this.strokeState;
                app.chat.ChatActivityHolder textState = this.textState;
                app.chat.ChatActivityHolder borderState = this.borderState;
                app.chat.ChatActivityHolder shapeState = this.shapeState;
                app.chat.ChatActivityHolder shadowState = this.shadowState;
                app.chat.ChatActivityHolder hoverState = this.hoverState;
                NoticeType source = this.source;
                // Only the first seven holders and the source are read here; press and focus state
                // take part in the update below but not in this lookup.
                FeedEvent route = NotificationsKt.selectTabValue(fillState, strokeState, textState, borderState, shapeState, shadowState, hoverState, source);
                Ready ready;
                // Any non-Ready value, including null, leaves ready null, and the guard below then
                // does nothing.
                if (route instanceof Ready) {
                    ready = (Ready) route;
                } else {
                    ready = null;
                }
                // Loads the next page only when more data exists and no load is running
                if (ready != null && ready.hasMore && !ready.isLoadingMore) {
                    // The copy gets true as its flag argument and is stored as the tab state
                    // before the request. A second invoke during the load therefore sees a state
                    // whose isLoadingMore the guard tests.
                    Ready loadingState = Ready.copy$default(ready, null, true, null, 39);
                    int groupId = this.groupId;
                    app.chat.ChatActivityHolder pressState = this.pressState;
                    app.chat.ChatActivityHolder focusState = this.focusState;
                    // The holders are passed in a different order than in kind 0 (press and focus
                    // come right after fill), so both call sites must be kept consistent with
                    // updateTabState's parameters.
                    NotificationsKt.updateTabState(groupId, fillState, pressState, focusState, strokeState, textState, borderState, shapeState, shadowState, hoverState, source, loadingState);
                    // The page number comes from the Ready state, so a ready.page of 2 requests
                    // page 3.
                    builder.invoke(source.key, source.relation, ready.page + 1,
                            new ScreenActionHandler2(source, ready, groupId, fillState, pressState, focusState, strokeState, textState, borderState, shapeState, shadowState, hoverState));
                }
                return unit;
            }
        }
    }

    /**
     * Same fields as the other constructor but sets kind 1, so invoke takes the load-more branch.
     */
    public StateAction(NoticeType recyclerView, kotlin.jvm.functions.Function4 callback, app.chat.ChatActivityHolder call, app.chat.ChatActivityHolder errorState, app.chat.ChatActivityHolder size, app.chat.ChatActivityHolder border, app.chat.ChatActivityHolder borderSize, app.chat.ChatActivityHolder URLSpan, app.chat.ChatActivityHolder cornersState, int i, app.chat.ChatActivityHolder topState, app.chat.ChatActivityHolder bottomState) {
        this.kind = 1;
        this.source = recyclerView;
        this.builder = callback;
        this.fillState = call;
        this.strokeState = errorState;
        this.textState = size;
        this.borderState = border;
        this.shapeState = borderSize;
        this.shadowState = URLSpan;
        this.hoverState = cornersState;
        this.groupId = i;
        this.pressState = topState;
        this.focusState = bottomState;
    }
}

/*
 * Runs as a disposable effect body. When active, it decides which feeds need loading, starts those
 * loads, and then returns an EffectDisposer. The all feed is dispatched unless the settings
 * already hold a Ready and the store's current key matches this key. The summary and the selected
 * non-HOME tab are loaded except on a run that finds store.expanded set and their data already
 * ready. A single BooleanRef seeded from active is shared by every launched callback and by the
 * returned disposer. When inactive, nothing is dispatched and the disposer is still returned.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class StateReducer implements Function1 {
    final public boolean active;
    final public ScreenState store;
    final public Function4 dispatcher;
    final public Function1 launcher;
    /**
     * Compared with store.current to decide whether the all feed is already loaded for this key.
     */
    final public int key;
    final public app.chat.ChatActivityHolder currentState;
    final public app.chat.ChatActivityHolder previousState;
    final public app.chat.ChatActivityHolder pendingState;
    final public app.chat.ChatActivityHolder draftState;
    final public app.chat.ChatActivityHolder focusState;
    final public app.chat.ChatActivityHolder eighthState;
    final public app.chat.ChatActivityHolder indexState;
    final public app.chat.ChatActivityHolder sizeState;
    final public app.chat.ChatActivityHolder visibilityState;
    final public app.chat.ChatActivityHolder loadingState;
    final public MutableState expandedFlag;
    final public MutableState modeState;

    public StateReducer(final boolean active, final ScreenState store, final int key, final Function4 dispatcher, final Function1 launcher, app.chat.ChatActivityHolder currentState, app.chat.ChatActivityHolder previousState, app.chat.ChatActivityHolder pendingState, app.chat.ChatActivityHolder draftState, app.chat.ChatActivityHolder focusState, app.chat.ChatActivityHolder eighthState, app.chat.ChatActivityHolder indexState, app.chat.ChatActivityHolder sizeState, app.chat.ChatActivityHolder visibilityState, app.chat.ChatActivityHolder loadingState, MutableState expandedFlag, MutableState modeState) {
        this.active = active;
        this.store = store;
        this.key = key;
        this.dispatcher = dispatcher;
        this.launcher = launcher;
        this.currentState = currentState;
        this.previousState = previousState;
        this.pendingState = pendingState;
        this.draftState = draftState;
        this.focusState = focusState;
        this.eighthState = eighthState;
        this.indexState = indexState;
        this.sizeState = sizeState;
        this.visibilityState = visibilityState;
        this.loadingState = loadingState;
        this.expandedFlag = expandedFlag;
        this.modeState = modeState;
    }

    @Override
    public Object invoke(Object value) {
        DisposableEffectScope scope = (DisposableEffectScope) value;
        // One shared flag object. ActionFunction, SummaryLoadTask, ScreenActionHandler2 and
        // EffectDisposer all hold this same reference, so a write by one is seen by the others.
        Ref.BooleanRef job = new Ref.BooleanRef();
        job.element = this.active;
        if (this.active) {

            FeedEvent current = (FeedEvent) this.currentState.getValue();
            // Non-Ready values become null, so the isLoadingMore check below is skipped for them.
            Ready oldState = (current instanceof Ready ? (Ready) current : null);
            boolean isSettingsReady = (this.store.settings.getValue() instanceof Ready);
            Integer currentKey;
            // An "all" reload is dispatched unless settings already hold a Ready and the
            // store's current key equals this key.
            if (isSettingsReady && (currentKey = (Integer) this.store.current.getValue()) != null && currentKey.intValue() == this.key) {
                // Nothing is dispatched here. Only a Ready that is in the middle of a load-more is
                // replaced by a copy from copy$default with mask 55, and other states are left as
                // they are.
                if (oldState != null && oldState.isLoadingMore) {
                    this.currentState.setValue(Ready.copy$default(oldState, null, false, null, 55));
                }
            } else {
                // Loads the all feed with a null second argument and 1. The ActionFunction, mode
                // 2, gets the shared flag, the key and every tab holder.
                this.dispatcher.invoke("all", null, 1, new ActionFunction(job, this.key, this.currentState, this.previousState, this.pendingState, this.draftState, this.focusState, this.eighthState, this.indexState, this.sizeState, this.visibilityState, (byte) 2));
            }
            // Read and clear: only the first invocation after store.expanded was set sees true.
            // Example: expanded is true, so isFirst is true and the store now holds false, and the
            // next run gets isFirst false.
            boolean isFirst = this.store.expanded;
            this.store.expanded = false;

            // The cast to Marker happens before instanceof, so a non-Marker value throws
            // ClassCastException. A null passes the cast and counts as not ready, so the summary
            // loads.
            if (!isFirst || !((Marker) this.loadingState.getValue() instanceof ReadyState)) {
                this.launcher.invoke(new SummaryLoadTask(job, this.expandedFlag, this.loadingState, (byte) 0));
            }

            NoticeType mode = (NoticeType) this.modeState.getValue();
            // HOME never triggers a tab load here.
            if (mode != NoticeType.HOME) {
                // Other tabs reload unless this is the first run and the selected tab's state is
                // already a Ready.
                if (!isFirst || !(NotificationsKt.selectTabValue(this.currentState, this.draftState, this.focusState, this.eighthState, this.indexState, this.sizeState, this.visibilityState, mode) instanceof Ready)) {

                    // The tab is loaded with its own key and relation taken from the NoticeType.
                    this.dispatcher.invoke(mode.key, mode.relation, 1, new ScreenActionHandler2(job, mode, this.key, this.currentState, this.previousState, this.pendingState, this.draftState, this.focusState, this.eighthState, this.indexState, this.sizeState, this.visibilityState));
                }
            }
        }
        // Returned on every path, including when active is false.
        return new EffectDisposer(job, (byte) 0);
    }
}

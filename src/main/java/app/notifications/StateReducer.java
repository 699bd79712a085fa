package app.notifications;

import kotlin.jvm.functions.Function1;
import functions.Action4;
import refs.BooleanBox;
import state.EffectScope;
import state.MutableCell;
import state.MutableHolder;

/**
 * Effect body. It starts the notification loads for this key and returns a disposer that shares
 * one job flag with every loader it launched.
 */
public final class StateReducer implements Function1 {
    final public boolean active;
    final public NotificationStore store;
    final public Action4 dispatcher;
    final public Function1 launcher;
    final public int key;
    final public MutableCell currentState;
    final public MutableCell previousState;
    final public MutableCell pendingState;
    final public MutableCell draftState;
    final public MutableCell focusState;
    final public MutableCell eighthState;
    final public MutableCell indexState;
    final public MutableCell sizeState;
    final public MutableCell visibilityState;
    final public MutableCell loadingState;
    final public MutableHolder expandedFlag;
    final public MutableHolder modeState;

    public StateReducer(final boolean active, final NotificationStore store, final int key, final Action4 dispatcher, final Function1 launcher, MutableCell currentState, MutableCell previousState, MutableCell pendingState, MutableCell draftState, MutableCell focusState, MutableCell eighthState, MutableCell indexState, MutableCell sizeState, MutableCell visibilityState, MutableCell loadingState, MutableHolder expandedFlag, MutableHolder modeState) {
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
        EffectScope scope = (EffectScope) value;
        // The same box goes to every loader and to the disposer, so all of them read one flag. It
        // starts false when inactive.
        BooleanBox job = new BooleanBox();
        job.value = this.active;
        if (this.active) {

            ListState current = (ListState) this.currentState.getValue();
            PaginationState oldState = (current instanceof PaginationState ? (PaginationState) current : null);
            boolean isSettingsReady = (this.store.settings.getValue() instanceof PaginationState);
            Integer currentKey;
            // An "all" reload is dispatched unless settings already hold a PaginationState and the
            // store's current key equals this key.
            if (isSettingsReady && (currentKey = (Integer) this.store.current.getValue()) != null && currentKey.intValue() == this.key) {
                if (oldState != null && oldState.isLoadingMore) {
                    // Keeps the old page but clears isLoadingMore, so a pending load-more does not
                    // stay flagged.
                    this.currentState.setValue(PaginationState.copy(oldState, null, false, null, 55));
                }
            } else {
                this.dispatcher.call("all", null, 1, new AllTabLoader(job, this.key, this.currentState, this.previousState, this.pendingState, this.draftState, this.focusState, this.eighthState, this.indexState, this.sizeState, this.visibilityState, (byte) 2));
            }
            // store.expanded is read and then reset. Only the first run after it was set counts as
            // first, and every later run reloads.
            boolean isFirst = this.store.expanded;
            this.store.expanded = false;

            // The summary reloads unless this is that first run and it is already SummaryLoaded.
            if (!isFirst || !((SummaryState) this.loadingState.getValue() instanceof SummaryLoaded)) {
                this.launcher.invoke(new SummaryLoadTask(job, this.expandedFlag, this.loadingState, (byte) 0));
            }

            NoticeType mode = (NoticeType) this.modeState.getValue();
            // The HOME tab gets no tab-specific dispatch here.
            if (mode != NoticeType.HOME) {
                // Other tabs reload unless this is the first run and the selected tab's state is
                // already a PaginationState.
                if (!isFirst || !(TabStates.select(this.currentState, this.draftState, this.focusState, this.eighthState, this.indexState, this.sizeState, this.visibilityState, mode) instanceof PaginationState)) {

                    this.dispatcher.call(mode.key, mode.filter, 1, new TabLoader(job, mode, this.key, this.currentState, this.previousState, this.pendingState, this.draftState, this.focusState, this.eighthState, this.indexState, this.sizeState, this.visibilityState));
                }
            }
        }
        // Returned even when inactive. In that case the shared flag is false.
        return new EffectDisposer(job, (byte) 0);
    }
}

package app.camera.dispatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.activity.LoadState;
import app.activity.PhotoRankingViewModel;
import app.adapter.ActivityHolder;
import app.theme.StateLayout;

import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;

import java.util.List;

/**
 * PhotoRankingActivity's observer of the model's refreshCount: each new count redraws the ranking
 * from the model's load state. itemsShown holds the list last handed to the adapter and eventShown
 * the event it was shown under; the adapter is refreshed only when either reference changed. The
 * state layout then shows the loading, error and paging state, with the model's status text (set
 * while the ranking is not yet published) as the empty text.
 */
public final class ItemObserver implements Function1 {
    public final Ref.ObjectRef itemsShown;
    public final PhotoRankingActivity activity;
    public final Ref.ObjectRef eventShown;
    public final ActivityHolder adapter;
    public final StateLayout stateLayout;

    public ItemObserver(Ref.ObjectRef itemsShown, PhotoRankingActivity activity, Ref.ObjectRef eventShown, ActivityHolder adapter, StateLayout stateLayout) {
        this.itemsShown = itemsShown;
        this.activity = activity;
        this.eventShown = eventShown;
        this.adapter = adapter;
        this.stateLayout = stateLayout;
    }

    @Override
    public final Object invoke(Object value) {
        a90(value);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The body of invoke; the value itself is not read (ScreenContentFunction kind 2 also calls
     * it), only the model's state at the time of the call.
     */
    public final void a90(Object value) {
        PhotoRankingViewModel model = this.activity.viewModel;
        // As in PhotoRankingLoader, the model must be attached before the observer runs.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        LoadState state = model.loadState;
        List items = state.items;
        if (this.itemsShown.element != items || this.eventShown.element != model.selectedEvent) {
            this.itemsShown.element = items;
            this.eventShown.element = model.selectedEvent;
            this.adapter.notifyDataSetChanged();
        }
        // The loader keeps its error message in cursor and whether another page follows in
        // canRetry, as PhotoActivityListActivity's pages read them.
        String emptyText = model.statusText != null ? model.statusText : "暂无排名";
        this.stateLayout.showState(state.isLoading, items.isEmpty(), state.canRetry, state.cursor, emptyText);
    }
}

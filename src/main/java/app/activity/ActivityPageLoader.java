package app.activity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that PhotoRankingModel.loadCard launches: loads one page of card index
 * (loadActivityPage, ActivityPageLoader.kt; the card index is its filter).
 */
public final class ActivityPageLoader implements Function2 {
    public final boolean append;
    public final LoadState state;
    public final PhotoRankingModel model;
    public final int index;

    public ActivityPageLoader(boolean append, LoadState state, PhotoRankingModel model, int index, Continuation completion) {
        this.append = append;
        this.state = state;
        this.model = model;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ActivityPageLoaderKt.loadActivityPage(this.append, this.state, this.model, this.index, (Continuation) completion);
    }
}

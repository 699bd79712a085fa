package app.vote;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The works pager's effects, each following the pager through a snapshot flow into a
 * ClampedValueSetter of the presenter. Kind 0 watches whether the last page (the footer slot while
 * a next page exists) is current and loads the next page when it is. Kind 1 keeps the presenter's
 * selectedIndex on the current page.
 */
public final class PagerSyncEffect implements Function2 {
    public final PagerState pagerState;
    public final VotePresenter presenter;
    public final byte kind;

    public PagerSyncEffect(PagerState pagerState, VotePresenter presenter, Continuation continuation, byte kind) {
        this.pagerState = pagerState;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PagerState pagerState = this.pagerState;
        Function0 reading;
        if (this.kind == 0) {
            reading = () -> pagerState.getCurrentPage() >= pagerState.getPageCount() - 1;
        } else {
            reading = () -> pagerState.getCurrentPage();
        }
        // The collection runs until the effect leaves the composition.
        return SnapshotStateKt.snapshotFlow(reading).collect(new ClampedValueSetter(this.presenter, this.kind), (Continuation) continuation);
    }
}

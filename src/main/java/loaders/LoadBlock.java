package loaders;

import app.vote.VotePresenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The vote screen's first load, run for each new presenter: the activity it was opened for, or
 * the list of activities when it was opened without one.
 */
public final class LoadBlock implements Function2 {
    public final VotePresenter presenter;
    public final byte kind;

    public LoadBlock(VotePresenter presenter, Continuation continuation, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VotePresenter presenter = this.presenter;
        if (presenter.initialActivityId > 0) {
            presenter.loadPage(presenter.initialActivityId);
        } else {
            presenter.loadItems(false);
        }
        return Unit.INSTANCE;
    }
}

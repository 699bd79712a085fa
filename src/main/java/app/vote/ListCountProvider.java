/*
 * Presenter-bound action chosen by kind. Kind 0 reports the list size, counting one extra slot
 * when another page can be loaded. Any other kind asks the presenter to load items and returns
 * Unit.
 */
package app.vote;

import kotlin.jvm.functions.Function0;
import app.result.UnitValue;

public final class ListCountProvider implements Function0 {
    public final byte kind;
    public final VotePresenter presenter;

    public ListCountProvider(VotePresenter votePresenter, byte kind) {
        this.kind = kind;
        this.presenter = votePresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VotePresenter votePresenter = this.presenter;
                // For example, 10 loaded items with a next page available give 11; with no next
                // page they give 10.
                return Integer.valueOf(votePresenter.getVoteItems().size() + (votePresenter.isNextPageAvailable() ? 1 : 0));
            default:
                this.presenter.loadItems(true);
                return UnitValue.INSTANCE;
        }
    }
}

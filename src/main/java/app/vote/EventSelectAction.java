package app.vote;

import app.result.UnitValue;

import kotlin.jvm.functions.Function0;

/**
 * A row of the activity list: tapping it loads that activity into the presenter.
 */
public final class EventSelectAction implements Function0 {
    public final VotePresenter presenter;
    public final PhotoEvent event;

    public EventSelectAction(VotePresenter presenter, PhotoEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        this.presenter.loadPage(this.event.id);
        return UnitValue.INSTANCE;
    }
}

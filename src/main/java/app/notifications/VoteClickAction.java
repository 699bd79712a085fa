package app.notifications;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.vote.PhotoEntry;
import app.vote.VotePresenter;
import app.vote.VoteScreenKt;

/**
 * The vote button's click on the photo-vote screen (VoteScreenKt.voteFeedback). submitting is the
 * button's pending flag for this work: it is set before the confirmation starts, which disables
 * the button, and cleared again by the confirmation's onDismiss, whichever way it ends (logged
 * out and sent to login, no vote allowed, or the dialog closed after cancel or confirm). The vote
 * itself is cast by the dialog's confirm action for work.id.
 */
public final class VoteClickAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final VotePresenter presenter;
    public final PhotoEntry work;
    public final MutableState submitting;

    public VoteClickAction(Context context, VotePresenter presenter, PhotoEntry work, MutableState submitting) {
        this.context = context;
        this.presenter = presenter;
        this.work = work;
        this.submitting = submitting;
    }

    @Override
    public final Object invoke() {
        MutableState submitting = this.submitting;
        submitting.setValue(Boolean.TRUE);
        VoteScreenKt.confirmVote(context, presenter, work.id, () -> {
            submitting.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}

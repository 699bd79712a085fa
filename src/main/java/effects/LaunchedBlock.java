package effects;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import app.adapter.UiEventConsumer;
import app.largetitle.DialogButtonModel;
import app.vote.PhotoEvent;
import app.vote.VotePresenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Bodies of the vote screen's launched effects, each run again when its key changes. Kind 2: the
 * toolbar button is redrawn for the new list/pager flag. Kind 3: the toolbar shows the current
 * contest's title. Kind 4: a pending message is shown once as a toast and then cleared.
 */
public final class LaunchedBlock implements Function2 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public LaunchedBlock(Object first, Object second, Continuation continuation, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 2: {
                DialogButtonModel button = (DialogButtonModel) this.first;
                button.notifyChanged();
                break;
            }
            case 3: {
                UiEventConsumer toolbarTitle = (UiEventConsumer) this.first;
                PhotoEvent contest = ((VotePresenter) this.second).getActivityEvent();
                if (contest != null) {
                    toolbarTitle.accept(contest.title);
                }
                break;
            }
            default: {
                VotePresenter presenter = (VotePresenter) this.first;
                String message = (String) presenter.pendingState.getValue();
                if (message != null) {
                    Toast.makeText((Context) this.second, message, Toast.LENGTH_SHORT).show();
                    presenter.pendingState.setValue(null);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

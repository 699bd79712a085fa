/*
 * Each instance carries two untyped captures whose meaning depends on kind; invoke casts them,
 * installs one side effect and returns a DisposableEffectResult whose dispose undoes that effect,
 * so the effect lasts only while the effect stays in composition.
 */
package lambdas;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.largetitle.DialogButtonModel;
import app.vote.VotePresenter;

import kotlin.jvm.functions.Function1;

/**
 * Bodies of the vote screen's disposable effects. Kind 15: the toolbar button flips the saved
 * list/pager flag while the screen is composed. Kind 16: the presenter refreshes its items each
 * time the screen resumes.
 */
public final class DisposableCallback implements Function1 {
    public final Object first;
    public final Object second;
    /**
     * Any kind other than 15 takes the lifecycle branch, so first must then be a Lifecycle and
     * second a VotePresenter, or the casts throw ClassCastException.
     */
    public final byte kind;

    public DisposableCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        DisposableEffectScope effectScope = (DisposableEffectScope) scope;
        switch (this.kind) {
            case 15: {
                DialogButtonModel button = (DialogButtonModel) this.first;
                MutableState flag = (MutableState) this.second;
                // The state is read at click time, so each click flips the current value: false
                // becomes true, and the next click makes it false again.
                button.clickListener = v -> flag.setValue(!(Boolean) flag.getValue());
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        // Clearing the listener on dispose stops later clicks from writing into
                        // state that has left composition.
                        button.clickListener = null;
                    }
                };
            }
            default: {
                Lifecycle lifecycle = (Lifecycle) this.first;
                VotePresenter presenter = (VotePresenter) this.second;
                LifecycleEventObserver observer = (owner, event) -> {
                    // Other lifecycle events are ignored; an observer added while the lifecycle is
                    // already resumed is sent the catch-up events, so one refresh runs on
                    // registration too.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        presenter.refreshItems();
                    }
                };
                lifecycle.addObserver(observer);
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        // The same observer instance is removed; without this the presenter would
                        // keep refreshing after the screen is gone.
                        lifecycle.removeObserver(observer);
                    }
                };
            }
        }
    }
}

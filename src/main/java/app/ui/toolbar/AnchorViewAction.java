package app.ui.toolbar;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The overflow button's anchor: an empty View laid over the button, kept in the button's state so
 * a click hands it to the menu callback (a popup is anchored to a View). Kind 4 is the view's
 * factory, kind 5 its update, which keeps the current view in the state.
 */
public final class AnchorViewAction implements Function1<Object, Object> {
    public final MutableState state;
    public final byte kind;

    public AnchorViewAction(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 4) {
            return new View((Context) arg);
        }
        state.setValue((View) arg);
        return Unit.INSTANCE;
    }
}

/*
 * Forwards a long press to the stored callback with the pressed view; case 0 and every other
 * selector value run the same branch.
 */
package app.chat;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Long press callback.
 */
@SuppressWarnings("unchecked")
public final class LongClickForwarder implements View.OnLongClickListener {
    public final byte switching_field;
    public final Function1 callback;

    public LongClickForwarder(Function1 callback, byte b) {
        this.switching_field = b;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (switching_field) {
            case 0:
            default:
                var cb = callback;
                cb.invoke(view);
                // Returning true tells the view that the long press was consumed.
                return true;
        }
    }
}

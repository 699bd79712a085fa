package app.widgets;

import kotlin.jvm.functions.Function0;

/**
 * Hands a Kotlin callback to a dialog that takes a Runnable: the confirm dialog's onDismiss runs
 * the vote screen's onDismiss.
 */
public final class ConfirmCallback implements Runnable {
    public final Function0 callback;
    public final byte kind;

    public ConfirmCallback(Function0 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.invoke();
    }
}

/*
 * Handles a tap that either runs a fallback action or moves focus into the first input field while
 * keeping the soft keyboard hidden. In the second case it then reports the switch through
 * onFocusChanged(true).
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.inputmethod.InputMethodManager;

import app.emoji2.StickerEditText;
import kotlin.jvm.functions.Function0;

public final class FocusInputAction implements Function0 {
    public final boolean useDefaultAction;
    public final Function0 onFallback;
    public final StickerEditText[] inputFields;
    public final Function1 onFocusChanged;
    public final InputMethodManager inputMethodManager;

    public FocusInputAction(boolean prefer, Function0 fallback, StickerEditText[] inputViews, Function1 onSwitchChange, InputMethodManager inputMethodManager) {
        this.useDefaultAction = prefer;
        this.onFallback = fallback;
        this.inputFields = inputViews;
        this.onFocusChanged = onSwitchChange;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final Object invoke() {
        if (this.useDefaultAction) {
            this.onFallback.invoke();
        } else {
            // The array slot is read when invoked, not when built, so a view stored after
            // construction is used. A null slot skips focusing but still reports the change.
            StickerEditText view = this.inputFields[0];
            if (view != null) {
                // Turning off show-on-focus before requestFocus keeps the keyboard from appearing,
                // and hideSoftInputFromWindow closes one that is already open when a manager
                // exists.
                view.setShowSoftInputOnFocus(false);
                view.requestFocus();
                InputMethodManager manager = this.inputMethodManager;
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            this.onFocusChanged.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}

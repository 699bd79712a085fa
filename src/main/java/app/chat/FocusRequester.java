package app.chat;

import android.view.View;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.emoji2.StickerEditText;

/**
 * Runs the stored action when the field gains focus and shows the soft input on focus.
 *
 * @see StickerEditText#setShowSoftInputOnFocus
 */
public final class FocusRequester implements View.OnFocusChangeListener {

    public final StickerEditText field;
    public final MutableState requestFocus;

    public FocusRequester(StickerEditText field, MutableState requestFocus) {
        this.field = field;
        this.requestFocus = requestFocus;
    }

    @Override
    public final void onFocusChange(View cb, boolean have) {
        // Nothing happens on focus loss, or when the field does not show the soft input on focus.
        if (!have) return;
        if (!field.getShowSoftInputOnFocus()) return;
        // requestFocus must hold a non-null ActionCallable, or the invoke below throws.
        Object value = this.requestFocus.getValue();
        ((Function0) value).invoke();
    }
}

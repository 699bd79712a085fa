/*
 * Each time it is invoked, applies enabled state, soft-keyboard behavior, hint, colors and text to
 * a StickerEditText, and stores that field in sink[0] so the holder of the array can reach the
 * latest instance. The hint uses the text color at 0.38 alpha.
 */
package app.chat;

import android.text.Editable;

import kotlin.jvm.functions.Function1;
import app.emoji2.StickerEditText;
import app.graphics.ColorAlpha;
import app.color.ColorUtils;
import kotlin.Unit;
import app.lang.Equality;

/**
 * EditText sync.
 */
@SuppressWarnings("unchecked")
public final class TextFieldUpdater implements Function1 {
    public final StickerEditText[] sink;
    public final boolean enabled;
    public final boolean noSoftInput;
    public final String hint;
    public final long textColor;
    public final String value;

    public TextFieldUpdater(StickerEditText[] sink, boolean enabled, boolean noSoftInput, String hint, long textColor, String value) {
        this.sink = sink;
        this.enabled = enabled;
        this.noSoftInput = noSoftInput;
        this.hint = hint;
        this.textColor = textColor;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o) {
        var input = (StickerEditText) o;
        sink[0] = input;
        input.setEnabled(enabled);
        input.setShowSoftInputOnFocus(!noSoftInput);
        input.setHint(hint);
        input.setTextColor(ColorUtils.toColorInt(textColor));
        input.setHintTextColor(ColorUtils.toColorInt(ColorAlpha.withAlpha(0.38f, textColor)));
        Editable v = input.getText();
        // Text is replaced only when it differs, so matching content keeps its cursor; after a
        // replacement the cursor moves to the end, and otherwise refreshSpans runs instead.
        if (!Equality.isEqual((Object) (v != null ? v.toString() : null), (Object) value)) {
            input.setText(value);
            input.setSelection(((CharSequence) value).length());
        } else {
            input.refreshSpans();
        }
        return Unit.INSTANCE;
    }
}

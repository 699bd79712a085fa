package app.input;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.emoji2.StickerEditText;

/**
 * Input connection of a StickerEditText. A soft-keyboard delete that touches a known emoji or a
 * link removes it as one unit, as the hardware backspace in onKeyDown does; any other delete goes
 * to the wrapped connection.
 */
public final class SpannableInputConnection extends InputConnectionWrapper {
    public final StickerEditText editText;

    public SpannableInputConnection(StickerEditText editText, InputConnection target) {
        super(target, true);
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        StickerEditText text = this.editText;
        if (text.deleteEmojiAroundCursor(beforeLength, afterLength)
                || text.linkHelper != null && text.linkHelper.deleteAroundCursor(beforeLength, afterLength)) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}

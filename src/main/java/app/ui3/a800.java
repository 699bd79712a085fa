package app.ui3;

import android.text.Editable;
import android.widget.EditText;

/**
 * Text input helpers of the chat box.
 */
public final class a800 {
    private a800() {
    }

    /**
     * Puts text in place of the edit text's selection (or at its cursor); a backwards selection
     * is taken in order.
     */
    public static void a42688(EditText editText, String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}

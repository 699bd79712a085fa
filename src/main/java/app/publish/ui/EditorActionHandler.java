/*
 * Handles IME editor actions in one of two ways, chosen by mode. In mode 0, the Next action in an
 * image caption field moves the cursor in the main RichTextEditor to just past the image span, and
 * makes sure two newlines follow that span. In every other mode, the Done action clicks the
 * add-link button unless composing[0] is set.
 */
package app.publish.ui;

import app.widget.ActionButton;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final byte mode;
    public final Object target;
    public final Object extra;

    public EditorActionHandler(Object target, Object extra, byte mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
                ImageCaptionEditor editor = (ImageCaptionEditor) target;
                RichTextEditor host = (RichTextEditor) extra;
                if (actionId != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                } else {
                    EditText et = host.editor;
                    Editable text = et.getText();
                    if (text != null && editor.imageSpan != null) {
                        int index = text.getSpanEnd(editor.imageSpan);
                        // getSpanEnd returns -1 when the span is no longer attached to this text.
                        if (index < 0) {
                            return false;
                        } else {
                            // The loop counts at most two newlines directly after the span. With
                            // none, "\n\n" is inserted; with one, a single "\n" is added; with
                            // two, nothing changes. For example, if the span ends at 10, text[10]
                            // is '\n' and text[11] is 'x', the count is 1 and nextIndex is 11. One
                            // newline is then inserted at 11, and the cursor lands at 12.
                            int consecutiveNewlineCount = 0;
                            int nextIndex = index;
                            while (nextIndex < text.length() && text.charAt(nextIndex) == '\n' && consecutiveNewlineCount < 2) {
                                ++consecutiveNewlineCount;
                                ++nextIndex;
                            }
                            if (consecutiveNewlineCount < 2) {
                                String newlines = consecutiveNewlineCount == 0 ? "\n\n" : "\n";
                                text.insert(nextIndex, newlines);
                                nextIndex += newlines.length();
                            }
                            et.requestFocus();
                            et.setSelection(nextIndex);
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            default:
                boolean[] composing = (boolean[]) target;
                ActionButton addLinkButton = (ActionButton) extra;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done is reported as handled even when the click is skipped, so the IME's
                    // default Done behavior never runs here.
                    if (!composing[0]) {
                        addLinkButton.performClick();
                    }
                    return true;
                } else {
                    return false;
                }
        }
    }
}

package app.poll.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches an option's text: each edit tells the editor's onChanged listener, as adding or removing
 * a row does.
 */
public final class OptionTextWatcher implements TextWatcher {
    public final PollOptionsEditor editor;

    public OptionTextWatcher(PollOptionsEditor editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Runnable onChanged = this.editor.onChanged;
        if (onChanged != null) onChanged.run();
    }
}

/*
 * Routes clicks for EditTextDialog. Code 0 (cancel button) and the fallback code used for outside
 * taps close the dialog, and code 1 (confirm button) validates and submits the text. Every action
 * is ignored while the dialog is saving.
 */
package app.picker;

import app.camera.dispatch.DispatchFunction;
import app.text.StringUtils;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

public final class DialogClickListener implements View.OnClickListener {
    public final byte type;
    public final EditTextDialog dialog;

    public DialogClickListener(EditTextDialog dialog2, byte b) {
        type = b;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        byte type2 = type;
        EditTextDialog owner = dialog;
        switch (type2) {
            case 0:
                if (!owner.saving) {
                    owner.cancel();
                    break;
                }
                break;
            case 1:
                if (!owner.saving) {
                    Editable editable = owner.input.getText();
                    String text = editable != null ? editable.toString() : null;
                    // Leading and trailing whitespace is trimmed, and missing text becomes an
                    // empty string.
                    String input = text != null ? StringUtils.trim(text).toString() : null;
                    if (input == null) {
                        input = "";
                    }
                    // Empty text is rejected with a short toast ("name cannot be empty") only in
                    // single-line mode, so a multiline dialog may save an empty value.
                    if (!owner.multiline && input.length() == 0) {
                        Toast.makeText(owner.activity, "名称不能为空", 0).show();
                        break;
                    } else {
                        // Saving is switched on before the handler is called, so further taps are
                        // ignored while it runs.
                        owner.setSaving(true);
                        owner.saveHandler.invoke(input, new DispatchFunction(owner, (byte) 23));
                        break;
                    }
                }
                break;
            default:
                if (!owner.saving) {
                    owner.cancel();
                    break;
                }
                break;
        }
    }
}

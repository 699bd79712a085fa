/*
 * Flips a ToggleRow's switch on click. Kind 0, the kind ToggleRow installs, toggles the switch
 * directly whatever the row's enabled state. Any other kind toggles through the row, and only
 * while the row is enabled.
 */
package ui.toggle;

import android.view.View;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

/**
 * 按钮点击监听器
 */
public final class RowClickListener implements View.OnClickListener {

    public final byte kind;
    public final ToggleRow row;

    public RowClickListener(ToggleRow row, byte kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                final ToggleSwitchView box = row.checkBox;
                box.setChecked(!box.checked);
                break;
            }

            default: {
                int editorState = AppEditorActivity.editorState;
                if (row.isEnabled()) {
                    row.setChecked(!row.checkBox.checked);
                }
                break;
            }
        }
    }
}

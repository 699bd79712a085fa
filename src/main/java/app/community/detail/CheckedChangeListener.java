/*
 * Handles checked-state changes for three kinds of switch, chosen by mode. Mode 0 updates the
 * accessibility description of the comment-and-forward toggle in a CommentInputDialog and
 * refreshes its buttons. Mode 1 copies the state into the AppEditorActivity draft. Any other mode
 * drives the tablet parallel-window setting: it checks device support, applies embedding rules,
 * saves a preference and reports the outcome by toast.
 */
package app.community.detail;

import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.appversions.AppSubmitViewModel;
import app.listeners.TabletParallelWindowView;
import ui.toggle.ToggleRow;
import app.ui2.TabletParallelWindow;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    public final byte mode;
    public final Object owner;

    public CheckedChangeListener(Object owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                {
                    CommentInputDialog panel = (CommentInputDialog) owner;
                    ToggleRow row = (ToggleRow) panel.layoutHolder.toggle;
                    // The description follows the new state, with one text when
                    // comment-and-forward is on and another when only forwarding.
                    // updateButtonStates runs afterwards so the buttons match the toggle.
                    row.setContentDescription(isChecked ? "已开启评论并转发" : "只转发动态，不发布评论");
                    panel.updateButtonStates();
                    return;
                }
            case 1:
                {
                    AppEditorActivity activity = (AppEditorActivity) owner;
                    AppSubmitViewModel draft = activity.draft;
                    // Only the draft field changes here; nothing is saved.
                    draft.enabled = isChecked;
                    return;
                }
            default:
                {
                    TabletParallelWindowView settingView = (TabletParallelWindowView) owner;
                    // Changes made while suppressSwitchEvent is set are ignored: nothing is saved,
                    // reverted or shown.
                    if (!settingView.suppressSwitchEvent) {
                        // Turning the switch on without embedding support reverts it through
                        // syncParallelSwitch and explains why. Below API 33 the toast asks for
                        // Android 13; on newer releases it says the device lacks support.
                        if (isChecked && !TabletParallelWindow.isActivityEmbeddingSupported(settingView.getContext())) {
                            settingView.syncParallelSwitch();
                            Toast.makeText(settingView.getContext(),
                                    Build.VERSION.SDK_INT < 33
                                    ? "平行视界需要 Android 13 或更高版本"
                                    : "当前设备未提供平行视界支持",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Context context = settingView.getContext();
                            boolean supported = TabletParallelWindow.isActivityEmbeddingSupported(context);
                            // Reached when turning off, or when turning on with support. The rules
                            // update is tried only when embedding is supported, and a false result
                            // reverts the switch. Turning off on an unsupported device skips the
                            // rules and goes straight to saving false.
                            if (isChecked && !supported
                                    || supported && !TabletParallelWindow.updateEmbeddingRules(context, isChecked)) {
                                settingView.syncParallelSwitch();
                                Toast.makeText(settingView.getContext(),
                                        "平行视界设置未能生效，请重试",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // The choice is stored as tablet_parallel_window in the Setting
                                // preferences. apply writes it asynchronously, and the toast says
                                // the change takes effect later, not now.
                                context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                                        .putBoolean("tablet_parallel_window", isChecked).apply();
                                Toast.makeText(settingView.getContext(),
                                        isChecked
                                        ? "已开启，下次打开页面时生效"
                                        : "已关闭，返回首页后恢复单页显示",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    return;
                }
        }
    }
}

/*
 * Handles two clicks on the phone price ladder screen, choosing the branch by kind. Kind 0 opens a
 * filter menu anchored to the clicked view; any other kind shows the price list. All the state it
 * reads and changes lives on the activity.
 */
package app.adapter;

import app.dispatch.MenuPopup;
import app.callbacks2.ActionDispatcher;
import app.theme.AccentColors;
import app.notifications.TaskRunnable2;

import android.view.View;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final byte kind;
    public final PhonePriceLadderActivity activity;

    public FilterClickListener(PhonePriceLadderActivity phonePriceLadderActivity, byte b) {
        this.kind = b;
        this.activity = phonePriceLadderActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PhonePriceLadderActivity phonePriceLadderActivity = this.activity;
                String[] strArr = PhonePriceLadderActivity.KEYS;
                // Builds a two-item menu, limited to width 160, styled with the activity's text
                // colours and the current accent colour.
                MenuPopup menuPopup = new MenuPopup(phonePriceLadderActivity);
                menuPopup.maxWidth = 160;
                menuPopup.singleLine = false;
                menuPopup.setColors(
                        phonePriceLadderActivity.primaryTextColor,
                        phonePriceLadderActivity.secondaryTextColor,
                        AccentColors.getAccentColor());
                menuPopup.addItem("配置筛选", "configuration", false);
                menuPopup.addItem("存储版本", "storage", false);
                menuPopup.onDismissed = new TaskRunnable2(phonePriceLadderActivity, menuPopup, (byte) 5);
                // The popup is stored on the activity before it is shown; the dismiss task is
                // built with the same popup instance.
                phonePriceLadderActivity.activePopup = menuPopup;
                menuPopup.show(v, new ActionDispatcher(phonePriceLadderActivity, (byte) 7));
                break;
            default:
                PhonePriceLadderActivity phonePriceLadderActivity2 = this.activity;
                String[] strArr2 = PhonePriceLadderActivity.KEYS;
                // An empty item list triggers loadPrices. If items are already present, they are
                // only re-rendered and nothing is loaded again.
                if (phonePriceLadderActivity2.items.isEmpty()) {
                    phonePriceLadderActivity2.loadPrices();
                    break;
                } else {
                    phonePriceLadderActivity2.renderPrices();
                    break;
                }
        }
    }
}

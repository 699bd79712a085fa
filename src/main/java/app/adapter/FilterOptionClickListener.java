/*
 * Applies a filter option chosen in an action sheet to the price ladder activity, then closes the
 * sheet. Kind 0 treats name as a plan key and resets the region to starting. Any other kind treats
 * name as a region code and clears the plan key. The activity re-renders and posts a follow-up
 * task only when the selection actually changes.
 */
package app.adapter;

import app.notifications.TaskRunnable;
import app.sheet.ActionSheetDialog;

import android.view.View;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

public final class FilterOptionClickListener implements View.OnClickListener {
    public final byte kind;
    public final PhonePriceLadderActivity activity;
    public final String name;
    public final ActionSheetDialog dialog;

    public FilterOptionClickListener(
            PhonePriceLadderActivity phonePriceLadderActivity,
            String str,
            ActionSheetDialog sheetDialog,
            byte b) {
        this.kind = b;
        this.activity = phonePriceLadderActivity;
        this.name = str;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PhonePriceLadderActivity phonePriceLadderActivity = this.activity;
                String str = this.name;
                ActionSheetDialog sheetDialog = this.dialog;
                String[] strArr = PhonePriceLadderActivity.KEYS;
                // Skips the update when this plan is already selected with region starting. For
                // example, tapping the current plan a second time only closes the sheet.
                if (!str.equals(phonePriceLadderActivity.planKey)
                        || !"starting".equals(phonePriceLadderActivity.regionCode)) {
                    // Both fields are set before renderPrices, so the render sees the new
                    // selection.
                    phonePriceLadderActivity.planKey = str;
                    phonePriceLadderActivity.regionCode = "starting";
                    phonePriceLadderActivity.renderPrices();
                    // The posted task runs after renderPrices, from the content view's queue.
                    phonePriceLadderActivity.recyclerView.post(
                            new TaskRunnable(phonePriceLadderActivity, (byte) 3));
                }
                sheetDialog.dismiss();
                break;
            default:
                PhonePriceLadderActivity phonePriceLadderActivity2 = this.activity;
                String str2 = this.name;
                ActionSheetDialog sheetDialog2 = this.dialog;
                String[] strArr2 = PhonePriceLadderActivity.KEYS;
                // regionCode and planKey must be non-null here, since equals and isEmpty are
                // called on them directly.
                if (!phonePriceLadderActivity2.regionCode.equals(str2)
                        || !phonePriceLadderActivity2.planKey.isEmpty()) {
                    // Picking a region resets planKey to empty, which is the state the condition
                    // above tests for. Choosing the same region again while no plan is selected
                    // changes nothing.
                    phonePriceLadderActivity2.regionCode = str2;
                    phonePriceLadderActivity2.planKey = "";
                    phonePriceLadderActivity2.renderPrices();
                    phonePriceLadderActivity2.recyclerView.post(
                            new TaskRunnable(phonePriceLadderActivity2, (byte) 3));
                }
                // Dismissed whether or not the selection changed.
                sheetDialog2.dismiss();
                break;
        }
    }
}

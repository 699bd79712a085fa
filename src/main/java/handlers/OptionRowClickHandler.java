package handlers;

import android.view.View;

import app.sheet.SheetDialog;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

/** A region row of the filter sheet: the region is taken, the sheet closes and the list redraws. */
public final class OptionRowClickHandler implements View.OnClickListener {
    public final byte kind;
    public final PhonePriceLadderActivity activity;
    public final String value;
    public final SheetDialog panel;

    public OptionRowClickHandler(PhonePriceLadderActivity activity, String value, SheetDialog panel, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        activity.regionCode = value;
        activity.planKey = "";
        panel.dismiss();
        activity.renderPrices();
    }
}

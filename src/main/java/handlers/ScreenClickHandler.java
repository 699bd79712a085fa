/*
 * Handles two kinds of click on the price ladder screen, chosen by kind: 1 reloads the prices, and
 * any other value builds and shows a sheet. The sheet gets the activity's surface colour, a 24 dp
 * corner radius and the dark-mode navigation setting. It then gets one vertical row per non-empty
 * filter option.
 */
package handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.color.ColorUtils;
import app.sheet.SheetDialog;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

/**
 * Clicks of the price ladder screen: 0 the toolbar action, which opens the region sheet with one
 * row per filter option; 1 the empty view, which loads the prices again.
 */
public final class ScreenClickHandler implements View.OnClickListener {
    public final byte kind;
    public final PhonePriceLadderActivity activity;

    public ScreenClickHandler(PhonePriceLadderActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.loadPrices();
            return;
        }
        SheetDialog panel = new SheetDialog(activity);
        panel.setSheetBackgroundColor(activity.surfaceColor);
        panel.cornerRadius = ColorUtils.dipToPx(24);
        panel.applyBackground();
        panel.setNavigationLightOverride(activity.darkMode);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, ColorUtils.dipToPx(12), 0, ColorUtils.dipToPx(12));
        // Null or empty options are skipped; each kept option is passed twice to addModeOption.
        for (String option : PhonePriceLadderActivity.FILTER_OPTIONS) {
            if (!TextUtils.isEmpty(option)) {
                activity.addModeOption(content, panel, option, option);
            }
        }
        // All rows are added before the content view is set and the sheet is shown.
        panel.setContentView(content);
        panel.show();
    }
}

package app.appversions;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.ActivityToggleAction;
import app.sheet.ActionSheetDialog;
import app.theme.ColorUtils;
import app.ui.ThemeStyler;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;

import org.json.JSONObject;

/**
 * The sheet of an app's own management page (AppManagementActivity with an app_id). Without a
 * version it is the page's menu: edit the app (AppDeleteAction 0), withdraw or restore it
 * (ActivityToggleAction) and, when appJson says can_delete, delete it (AppDeleteAction 1). With a
 * version row it withdraws or restores that version (AppStatusTask). An entry closes the sheet and
 * runs its action, which asks for confirmation where the page does.
 */
public final class AppPageMenu {

    public static void show(AppManagementActivity activity, JSONObject version) {
        JSONObject app = activity.appJson;
        if (app == null) {
            return;
        }
        ThemeStyler ui = activity.appLoader;
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.setSheetBackgroundColor(ui.cardColor);
        dialog.applyBackground();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(16), ColorUtils.dipToPx(20), ColorUtils.dipToPx(16));
        if (version != null) {
            boolean withdrawn = "withdrawn".equals(version.optString("status"));
            add(layout, ui, dialog, withdrawn ? "恢复此版本" : "下架此版本", new AppStatusTask(activity, withdrawn, version)::call);
        } else {
            boolean withdrawn = "withdrawn".equals(app.optString("status"));
            add(layout, ui, dialog, "编辑应用", new AppDeleteAction(activity, (byte) 0)::invoke);
            add(layout, ui, dialog, withdrawn ? "恢复上架" : "下架应用", new ActivityToggleAction(activity, withdrawn)::invoke);
            if (app.optBoolean("can_delete")) {
                add(layout, ui, dialog, "删除应用", new AppDeleteAction(activity, (byte) 1)::invoke);
            }
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    private static void add(LinearLayout layout, ThemeStyler ui, ActionSheetDialog dialog, String label, Runnable action) {
        TextView item = ui.createTextView(label, 16, false);
        item.setMinHeight(ColorUtils.dipToPx(48));
        item.setGravity(android.view.Gravity.CENTER_VERTICAL);
        item.setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
        layout.addView(item, new LinearLayout.LayoutParams(-1, -2));
    }
}

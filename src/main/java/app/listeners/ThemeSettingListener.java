/*
 * Applies choices from the theme settings screen. onItemPicked handles a pick for the setting
 * named by kind, saving it in the Setting preferences and updating the row text; onToggled turns
 * the image watermark on or off. Kind 1 is font size, kind 3 watermark position, kind 4 visual
 * effect level, and any other kind theme mode. Turning the watermark off dismisses its popup and
 * collapses the watermark position row with an animation, handing DispatchRunnable kind 6 to the
 * removal task.
 */
package app.listeners;

import app.dispatch.ItemPickListener;
import app.callbacks2.Interpolation;
import app.notifications.TaskRunnable4;
import app.session.AppSettings;
import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;
import app.dispatch.MenuPopup;
import app.toggle.ToggleListener;

import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatDelegate;

import com.talverex.sailboat.setting.ThemeActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ThemeSettingListener implements ToggleListener, ItemPickListener {
    /**
     * Selects the onItemPicked branch; onToggled does not read it.
     */
    public final byte kind;
    public final ThemeActivity activity;

    public ThemeSettingListener(ThemeActivity themeActivity, byte kind) {
        this.kind = kind;
        this.activity = themeActivity;
    }

    @Override // app.dispatch.ItemPickListener
    public void onItemPicked(String item) {
        // Starts at 1, AppCompatDelegate's light mode, and is reassigned where a branch needs
        // another value; kind 4 reuses it for the effect level.
        int mode = 1;
        ThemeActivity themeActivity = this.activity;
        switch (this.kind) {
            default:
                int themeDefault = ThemeActivity.DEFAULT_VALUE;
                int themeMode;
                try {
                    themeMode = Integer.parseInt(item);
                } catch (NumberFormatException numberFormatException) {
                    // Unparsable input falls back to 0, follow system.
                    themeMode = 0;
                }
                String str = "\u8ddf\u968f\u7cfb\u7edf";
                if (themeMode == 1) {
                    str = "\u65e5\u95f4";
                } else if (themeMode == 2) {
                    str = "\u591c\u95f4";
                }
                themeActivity.themeRow.setText(str);
                // Stores 1 or 2 as picked and any other number as 0, e.g. "7" is saved as 0.
                themeActivity.getSharedPreferences("Setting", 0).edit().putInt("theme_mode", (themeMode == 1 || themeMode == 2) ? themeMode : 0).apply();
                // 1 = light, 2 = dark, anything else follows the system
                int savedMode = AppSettings.getThemeMode(themeActivity);
                // The mode is read back from AppSettings rather than taken from the parsed value;
                // the -1 used for other values is AppCompatDelegate's follow-system mode.
                if (savedMode != 1) {
                    if (savedMode != 2) {
                        mode = -1;
                    } else {
                        mode = 2;
                    }
                }
                AppCompatDelegate.setDefaultNightMode(mode);
                return;
            case 1:
                int fontDefault = ThemeActivity.DEFAULT_VALUE;
                // Unlike the theme branch, a non-numeric item is not caught here, so parseInt's
                // NumberFormatException propagates.
                int parsedSize = Integer.parseInt(item);
                int currentSize = AppSettings.getFontSize(themeActivity);
                // Only a changed size is saved: 0 or 2 are stored as given and anything else as 1,
                // then the activity is recreated to apply it. For example, picking "5" with
                // current size 1 saves 1 and still recreates, since 5 differs from 1.
                if (parsedSize != currentSize) {
                    themeActivity.getSharedPreferences("Setting", 0).edit().putInt("font_size", (parsedSize == 0 || parsedSize == 2) ? parsedSize : 1).apply();
                    themeActivity.colorRow.setText(parsedSize == 0 ? "\u5c0f" : parsedSize == 2 ? "\u5927" : "\u4e2d");
                    themeActivity.recreate();
                    return;
                }
                return;
            case 3:
                int positionDefault = ThemeActivity.DEFAULT_VALUE;
                // An invalid position is saved as bottom_right, while the row label is still built
                // from the raw item.
                String position = AppSettings.isValidPosition(item) ? item : "bottom_right";
                themeActivity.getSharedPreferences("Setting", 0).edit().putString("image_watermark_position", position).apply();
                TruncatedTextRow previewRow = themeActivity.themePreview;
                previewRow.setText(ThemeActivity.pickLabel(item));
                return;
            case 4:
                int effectDefault = ThemeActivity.DEFAULT_VALUE;
                int requested;
                if ("glass".equals(item)) {
                    requested = 3;
                } else if ("material".equals(item)) {
                    requested = 2;
                } else {
                    requested = 1;
                }
                int glassSupported = Build.VERSION.SDK_INT >= 33 ? 1 : 0;
                // the glass level needs API 33, older devices fall back to material
                if (requested == 1 || requested == 2 || requested == 3) {
                    if (requested == 3 && glassSupported == 0) {
                        mode = 2;
                    } else {
                        mode = requested;
                    }
                }
                // The resolved level goes into AppSettings.editionLevel and the
                // visual_effect_level preference, and blur_enabled and glass_enabled are removed.
                // For example, glass on API 31 is stored as 2.
                AppSettings.editionLevel = mode;
                themeActivity.getSharedPreferences("Setting", 0).edit().putInt("visual_effect_level", mode).remove("blur_enabled").remove("glass_enabled").apply();
                // The label comes from ThemeActivity.categoryLabel() rather than the level just
                // computed, and is skipped when the row is absent.
                TruncatedTextRow truncatedTextRow = themeActivity.sidePanel;
                if (truncatedTextRow != null) {
                    String styleLabel = ThemeActivity.categoryLabel();
                    String styleText = "glass".equals(styleLabel) ? "\u6db2\u6001\u73bb\u7483" : "material".equals(styleLabel) ? "\u9ad8\u7ea7\u6750\u8d28" : "\u5173\u95ed";
                    truncatedTextRow.setText(styleText);
                    return;
                }
                return;
        }
    }

    @Override // app.toggle.ToggleListener
    public void onToggled(boolean checked) {
        int defaultValue = ThemeActivity.DEFAULT_VALUE;
        ThemeActivity themeActivity = this.activity;
        // The enabled flag is saved first, whichever way the switch moved.
        themeActivity.getSharedPreferences("Setting", 0).edit().putBoolean("image_watermark_enabled", checked).apply();
        if (!checked) {
            MenuPopup menuPopup = themeActivity.contentHolder;
            if (menuPopup != null) {
                menuPopup.dismiss(null);
            }
        }
        // Turning on rebuilds the content layout; everything below collapses the watermark
        // position row and runs only when turning off.
        if (checked) {
            themeActivity.buildContentLayout();
            return;
        }
        SettingItem settingItem = themeActivity.settingsPanel;
        if (settingItem == null) {
            return;
        }
        TruncatedTextRow truncatedTextRow = themeActivity.themePreview;
        // Given to the removal task; kind 6 clears themePreview only if it still holds this row.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(themeActivity, truncatedTextRow, (byte) 6);
        HashMap hashMap = settingItem.viewHeights;
        ArrayList arrayList = settingItem.addedViews;
        // Both maps drop their watermark_position entries up front; without a layout view there is
        // nothing to collapse.
        View layout = settingItem.viewTags.remove("watermark_position");
        View itemView = settingItem.rowLabels.remove("watermark_position");
        int offset = 0;
        if (layout == null) {
            return;
        }
        // A recorded height offset for the row is taken out of viewHeights and used as the
        // animation offset.
        if (hashMap.containsKey(layout)) {
            offset = ((Integer) hashMap.remove(layout)).intValue();
        }
        View nextView;
        // nextView comes from Interpolation.getAt(2, ...) only when getAt(1, ...) returns the
        // label view and the list has more than one entry; otherwise it is null.
        if (itemView == null || arrayList.isEmpty() || Interpolation.getAt(1, arrayList) != itemView || arrayList.size() <= 1) {
            nextView = null;
        } else {
            nextView = (View) Interpolation.getAt(2, arrayList);
        }
        // The label view is removed from the list and from its padding bookkeeping before the row
        // collapses.
        if (itemView != null) {
            arrayList.remove(itemView);
            settingItem.paddingBounds.remove(itemView);
            settingItem.pendingPaddingAnims.remove(itemView);
        }
        // Cancels any running animation and makes the row non-interactive, so it cannot be tapped
        // while it disappears.
        layout.animate().cancel();
        layout.setClickable(false);
        layout.setFocusable(false);
        // A row not yet laid out reports 0 height, so its height is measured instead.
        int heightWithMargins = layout.getHeight();
        if (heightWithMargins <= 0) {
            heightWithMargins = settingItem.measureHeight(layout);
        }
        // Fades the row out over 120 ms while animateHeight collapses it; TaskRunnable4 kind 4
        // receives the layout, nextView and the dispatch runnable.
        layout.animate().alpha(0.0f).setDuration(120L).setInterpolator(new DecelerateInterpolator()).start();
        TaskRunnable4 removeTask = new TaskRunnable4(settingItem, layout, nextView, dispatchRunnable, (byte) 4);
        settingItem.animateHeight(layout, heightWithMargins, offset, false, removeTask);
    }
}

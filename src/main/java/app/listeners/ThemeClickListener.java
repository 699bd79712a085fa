/*
 * Opens the pickers on the theme screen, and the kind byte chooses which one. Kinds 0, 1, 3 and
 * the default toggle anchored menu popups for theme mode, material style, font size and watermark
 * position. Kind 2 builds a bottom sheet for choosing a custom accent color. Each popup is stored
 * in its own ThemeActivity field, so a second click while it shows dismisses it instead of opening
 * another. Choices go to a ThemeSettingListener, whose kind differs per popup. The color sheet
 * shares one int array and one guard flag among its input, picker, swatches and buttons.
 */
package app.listeners;

import app.vote.MultiActionClickListener;
import app.widget.ActionButton;
import app.colorpicker.ColorPickerView;
import kotlin.jvm.internal.Ref;
import app.options.Option;
import app.dispatch.MenuPopup;
import app.session.AppSettings;
import app.sheet.SheetDialog;
import app.ui2.MenuPopupFactory;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.settings.ColorPickerState;
import app.ui.settings.ColorPickerUtils;
import app.ui.settings.ColorSwatchClickListener;
import app.ui.settings.HexColorWatcher;
import app.ui.settings.SaveClickListener;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;
import com.talverex.sailboat.setting.ThemeActivity;

public final class ThemeClickListener implements android.view.View.OnClickListener {
    public final ThemeActivity activity;
    /**
     * Selects the branch in onClick: 0 is theme mode, 1 is material style, 2 is the color sheet, 3
     * is font size, and any other value is watermark position.
     */
    public final byte kind;

    public ThemeClickListener(ThemeActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ThemeActivity activity = this.activity;
                // Without the anchor row there is nothing to show the popup against, so the click
                // is ignored.
                if (activity.themeRow == null) {
                    return;
                }
                // When the stored popup is showing, the click dismisses it instead, so the row
                // acts as a toggle.
                if (activity.sidebarPanel == null || !activity.sidebarPanel.isShowing()) {
                    // The mode is turned into a string in the same form as the option values "1",
                    // "2" and "0" for day, night and follow system.
                    String currentMode = String.valueOf(AppSettings.getThemeMode(activity));
                    MenuPopup popup = MenuPopupFactory.create(activity, activity.itemHeight, activity.itemWidth,
                        AccentColors.getAccentColor(), currentMode, new Option("日间", String.valueOf(1), (byte) 1),
                        new Option("夜间", String.valueOf(2), (byte) 1),
                        new Option("跟随系统", String.valueOf(0), (byte) 1));
                    // Each popup gets its own reset kind: 2 here, 1 for material style, 3 for font
                    // size and 0 for watermark.
                    popup.onDismissed = new ThemeFieldReset(activity, (byte) 2);
                    activity.sidebarPanel = popup;
                    // Picks from this popup reach ThemeSettingListener with kind 5.
                    popup.show(activity.themeRow, new ThemeSettingListener(activity, (byte) 5));
                } else {
                    activity.sidebarPanel.dismiss(null);
                }
                return;
            }
            case 1: {
                ThemeActivity activity = this.activity;
                if (activity.sidePanel == null) {
                    return;
                }
                if (activity.footerPanel == null || !activity.footerPanel.isShowing()) {
                    // The current label is compared with "off", "material" and "glass" below, and
                    // the result is passed as each item's selected flag.
                    String currentMode = ThemeActivity.categoryLabel();
                    MenuPopup popup = new MenuPopup(activity);
                    // This popup is configured by hand instead of through the factory: its width
                    // is capped at 176, text may wrap, and its margin is 6.
                    popup.maxWidth = 176;
                    popup.singleLine = false;
                    popup.margin = 6;
                    popup.setColors(activity.itemHeight, activity.itemWidth, AccentColors.getAccentColor());
                    popup.addItem("关闭", "off", "off".equals(currentMode));
                    popup.addItem("高级材质", "material", "material".equals(currentMode));
                    // The glass entry is offered only on API 33 and above. On older devices a
                    // stored "glass" value matches no item, so none appears selected.
                    if (Build.VERSION.SDK_INT >= 33) {
                        popup.addItem("液态玻璃", "glass", "glass".equals(currentMode));
                    }
                    popup.onDismissed = new ThemeFieldReset(activity, (byte) 1);
                    activity.footerPanel = popup;
                    // Picks from this popup reach ThemeSettingListener with kind 4.
                    popup.show(activity.sidePanel, new ThemeSettingListener(activity, (byte) 4));
                } else {
                    activity.footerPanel.dismiss(null);
                }
                return;
            }
            case 2: {
                ThemeActivity activity = this.activity;
                int accentColor = AccentColors.getAccentColor();
                // A one-element array gives the watcher, picker, swatches and buttons one shared,
                // writable slot for the selected color, which a plain local variable could not
                // provide to separate objects.
                int[] selectedColorHolder = new int[] { accentColor };
                // This callback is not called here. It goes to the confirm button's
                // MultiActionClickListener together with the hex input and the dialog.
                ThemeSettingListener callback = new ThemeSettingListener(activity, (byte) 2);
                int[] colors = ColorPickerUtils.PRESET_COLORS;
                int textColor = activity.getColor(R.color.Software_text);
                int sheetBackground = activity.getColor(R.color.Software_CardBackground);
                int fieldBackground = activity.getColor(R.color.Software_background);
                LinearLayout sheet = new LinearLayout(activity);
                sheet.setOrientation(LinearLayout.VERTICAL);
                sheet.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(18), ColorUtils.dipToPx(20), ColorUtils.dipToPx(18));
                TextView title = new TextView(activity);
                title.setText("自定义主题色");
                title.setTextSize(20.0f);
                title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
                title.setTextColor(textColor);
                title.setPadding(0, ColorUtils.dipToPx(5), 0, ColorUtils.dipToPx(14));
                sheet.addView(title);
                View previewView = new View(activity);
                EditText hexInput = new EditText(activity);
                hexInput.setTextSize(14.0f);
                hexInput.setTextColor(textColor);
                hexInput.setGravity(Gravity.CENTER_VERTICAL);
                hexInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                hexInput.setSingleLine(true);
                // A length limit of 7 fits a leading # and six hex digits, as the hint shows.
                // CAP_CHARACTERS asks the keyboard for capitals.
                hexInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
                hexInput.setHint("#RRGGBB");
                hexInput.setContentDescription("输入十六进制主题色");
                hexInput.setSelectAllOnFocus(true);
                hexInput.setPadding(ColorUtils.dipToPx(12), 0, ColorUtils.dipToPx(12), 0);
                GradientDrawable inputBackground = new GradientDrawable();
                inputBackground.setCornerRadius(ColorUtils.dipToPx(14));
                inputBackground.setColor(fieldBackground);
                hexInput.setBackground(inputBackground);
                LinearLayout inputRow = new LinearLayout(activity);
                inputRow.setOrientation(LinearLayout.HORIZONTAL);
                inputRow.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(34), ColorUtils.dipToPx(34));
                previewParams.setMarginEnd(ColorUtils.dipToPx(12));
                inputRow.addView(previewView, previewParams);
                // A width of 0 with weight 1 lets the input take the space left after the 34dp
                // preview and its 12dp margin.
                inputRow.addView(hexInput, new LinearLayout.LayoutParams(0, ColorUtils.dipToPx(44), 1));
                sheet.addView(inputRow);
                ColorPickerView picker = new ColorPickerView(activity);
                picker.setSelectedColor(selectedColorHolder[0]);
                GradientDrawable pickerBackground = new GradientDrawable();
                pickerBackground.setCornerRadius(ColorUtils.dipToPx(14));
                pickerBackground.setColor(Color.TRANSPARENT);
                picker.setBackground(pickerBackground);
                // Clipping to the outline keeps the picker's drawing inside the 14dp rounded
                // corners of its background.
                picker.setClipToOutline(true);
                LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(170));
                pickerParams.topMargin = ColorUtils.dipToPx(10);
                pickerParams.bottomMargin = ColorUtils.dipToPx(12);
                sheet.addView(picker, pickerParams);
                // The confirm button is created early so the watcher, swatches, reset button and
                // picker listener can all receive it. It is added to the layout further down.
                ActionButton confirmButton = new ActionButton(activity, null, 0);
                // This mutable boolean holder is passed to every color handler, so all of them
                // read and write one shared flag.
                Ref.BooleanRef guard = new Ref.BooleanRef();
                hexInput.addTextChangedListener(
                    new HexColorWatcher(guard, picker, selectedColorHolder, previewView, confirmButton, hexInput));
                LinearLayout swatchRow = new LinearLayout(activity);
                swatchRow.setOrientation(LinearLayout.HORIZONTAL);
                swatchRow.setGravity(Gravity.CENTER_VERTICAL);
                // Adds one oval swatch per preset color, each with a 2dp translucent dark ring. A
                // click passes that swatch's color to ColorSwatchClickListener along with the
                // shared state.
                for (int color : colors) {
                    View swatch = new View(activity);
                    swatch.setContentDescription("选择颜色 ".concat(ColorPickerUtils.toHex(color)));
                    GradientDrawable swatchDrawable = new GradientDrawable();
                    swatchDrawable.setShape(GradientDrawable.OVAL);
                    swatchDrawable.setColor(color);
                    swatchDrawable.setStroke(ColorUtils.dipToPx(2), Color.argb(35, 0, 0, 0));
                    swatch.setBackground(swatchDrawable);
                    swatch.setOnClickListener(
                        new ColorSwatchClickListener(picker, color, selectedColorHolder, previewView, confirmButton, hexInput, guard));
                    LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36));
                    swatchParams.setMarginEnd(ColorUtils.dipToPx(10));
                    swatchRow.addView(swatch, swatchParams);
                }
                // The swatch row scrolls sideways and has no scrollbar, so the whole preset list
                // fits regardless of screen width.
                HorizontalScrollView swatchScroll = new HorizontalScrollView(activity);
                swatchScroll.setHorizontalScrollBarEnabled(false);
                swatchScroll.addView(swatchRow);
                sheet.addView(swatchScroll);
                SheetDialog dialog = new SheetDialog(activity);
                dialog.setSheetBackgroundColor(sheetBackground);
                // The navigation override is true only when the current configuration's night bits
                // equal UI_MODE_NIGHT_YES.
                dialog.setNavigationLightOverride((activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES);
                LinearLayout actions = new LinearLayout(activity);
                actions.setOrientation(LinearLayout.HORIZONTAL);
                actions.setPadding(0, ColorUtils.dipToPx(18), 0, 0);
                ActionButton resetButton = new ActionButton(activity, null, 0);
                resetButton.setText("恢复默认");
                resetButton.setTextColor(textColor);
                resetButton.setBackgroundTintList(ColorStateList.valueOf(fieldBackground));
                // The reset button receives the same shared array, views and guard as the other
                // handlers, with SaveClickListener kind 0.
                resetButton.setOnClickListener(
                    new SaveClickListener(picker, selectedColorHolder, previewView, confirmButton, hexInput, guard, (byte) 0));
                LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                resetParams.setMarginEnd(ColorUtils.dipToPx(8));
                actions.addView(resetButton, resetParams);
                confirmButton.setText("应用");
                // The confirm button hands the input, the callback and the dialog to
                // MultiActionClickListener with kind 1.
                confirmButton.setOnClickListener(new MultiActionClickListener(hexInput, callback, dialog, (byte) 1));
                actions.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                sheet.addView(actions);
                // The picker's listener is attached only after every view it updates exists.
                // applyColor then seeds the shared slot, preview, button and input with the
                // current accent color.
                picker.setOnColorChangedListener(new ColorPickerState(selectedColorHolder, previewView, confirmButton, hexInput, guard));
                ColorPickerUtils.applyColor(selectedColorHolder, previewView, confirmButton, hexInput, guard, accentColor, true);
                // Giving the container focus means the sheet opens with focus on the container
                // instead of on the hex input.
                sheet.setFocusableInTouchMode(true);
                sheet.requestFocus();
                dialog.setContentView(sheet);
                dialog.show();
                return;
            }
            case 3: {
                ThemeActivity activity = this.activity;
                // The font size popup is anchored to colorRow and stored in headerHolder. Its
                // option values "0", "1" and "2" stand for small, medium and large.
                if (activity.colorRow == null) {
                    return;
                }
                if (activity.headerHolder == null || !activity.headerHolder.isShowing()) {
                    MenuPopup popup = MenuPopupFactory.create(activity, activity.itemHeight, activity.itemWidth,
                        AccentColors.getAccentColor(), String.valueOf(AppSettings.getFontSize(activity)), new Option("小", String.valueOf(0), (byte) 1),
                        new Option("中", String.valueOf(1), (byte) 1),
                        new Option("大", String.valueOf(2), (byte) 1));
                    popup.onDismissed = new ThemeFieldReset(activity, (byte) 3);
                    activity.headerHolder = popup;
                    // Picks from this popup reach ThemeSettingListener with kind 1.
                    popup.show(activity.colorRow, new ThemeSettingListener(activity, (byte) 1));
                } else {
                    activity.headerHolder.dismiss(null);
                }
                return;
            }
            default: {
                ThemeActivity activity = this.activity;
                // Nothing opens while the watermark is disabled, so its position can be changed
                // only while the watermark is on.
                if (activity.themePreview == null || !AppSettings.isWatermarkEnabled()) {
                    return;
                }
                if (activity.contentHolder == null || !activity.contentHolder.isShowing()) {
                    // The stored position string is matched against the five option keys, from
                    // "top_left" to "bottom_right".
                    String currentMode = AppSettings.getWatermarkPosition();
                    MenuPopup popup = MenuPopupFactory.create(activity, activity.itemHeight, activity.itemWidth,
                        AccentColors.getAccentColor(), currentMode, new Option("左上", "top_left", (byte) 1),
                        new Option("左下", "bottom_left", (byte) 1),
                        new Option("中间", "center", (byte) 1),
                        new Option("右上", "top_right", (byte) 1),
                        new Option("右下", "bottom_right", (byte) 1));
                    popup.onDismissed = new ThemeFieldReset(activity, (byte) 0);
                    activity.contentHolder = popup;
                    // Picks from this popup reach ThemeSettingListener with kind 3.
                    popup.show(activity.themePreview, new ThemeSettingListener(activity, (byte) 3));
                } else {
                    activity.contentHolder.dismiss(null);
                }
                return;
            }
        }
    }
}

/*
 * Click listener for DigitalLibraryView controls, where the byte tag chooses the action: tag 0
 * opens a filter bottom sheet for the parent category's children, and any other tag toggles the
 * adapter's list mode. To open the sheet, it fills a Disposable with the current selection, the
 * dialog and its content layout, then builds a bold title, a scroll area and two buttons driven by
 * DigitalCategoryClickListener tags 0 and 1. The shown sheet is stored in adapter.sheet, and while
 * that field is set, further tag-0 clicks return without opening another.
 */
package app.discover;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.widget.ActionButton;
import app.media.data.Disposable;
import app.profile.DismissCallbackListener;
import app.sheet.SheetDialog;
import app.theme.ColorUtils;

import org.json.JSONObject;

public final class FilterClickListener implements View.OnClickListener {
    public final DigitalLibraryView adapter;
    public final byte cursor;

    public FilterClickListener(final DigitalLibraryView adapter, final byte b) {
        this.cursor = b;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final byte cursor = this.cursor;
        final DigitalLibraryView adapter = this.adapter;
        switch (cursor) {
            case 0: {
                final BaseActivity activity = adapter.activity;
                // The sheet opens only when no load is in flight and the parent category has children.
                if (!adapter.loadingInFlight && DigitalLibraryView.childrenOf(adapter.parentCategory).length() != 0) {
                    // Only one filter sheet at a time
                    if (adapter.sheet != null) {
                        return;
                    }
                    // host collects what the sheet and its buttons use: the owner, the parent
                    // category, and the current selected category and subcategory, stored in the
                    // fields named appMode and collectionId.
                    final Disposable host = new Disposable();
                    host.owner = adapter;
                    host.category = adapter.parentCategory;
                    host.appMode = adapter.selectedCategory;
                    host.collectionId = adapter.selectedSubCategory;
                    final SheetDialog dialog = new SheetDialog(adapter.activity);
                    dialog.setSheetBackgroundColor(adapter.cardColor);
                    dialog.setNavigationLightOverride(adapter.darkMode);
                    host.dialog = dialog;
                    host.contentLayout = new LinearLayout(adapter.activity);
                    host.categoryButton = adapter.createActionButton("\u67e5\u770b\u5206\u7c7b", false);
                    final LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(16), ColorUtils.dipToPx(20), ColorUtils.dipToPx(12));
                    final TextView textView = new TextView(activity);
                    // host.category is the parent category; a fixed
                    // fallback is used when it has no name.
                    textView.setText(((JSONObject)host.category).optString("name", "\u5206\u7c7b") + "\u7b5b\u9009");
                    textView.setTextSize(17.0f);
                    textView.setTextColor(adapter.textColor);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setPadding(0, 0, 0, ColorUtils.dipToPx(12));
                    linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, -2));
                    // The content layout sits inside the scroll view, with the title above it and
                    // the button row below, so only the option list scrolls.
                    final BoundedScrollView boundedScrollView = new BoundedScrollView(host, activity);
                    boundedScrollView.setVerticalScrollBarEnabled(false);
                    final LinearLayout contentLayout = (LinearLayout)host.contentLayout;
                    contentLayout.setOrientation(1);
                    boundedScrollView.addView(contentLayout, new FrameLayout.LayoutParams(-1, -2));
                    linearLayout.addView(boundedScrollView, new LinearLayout.LayoutParams(-1, -2));
                    final LinearLayout linearLayout2 = new LinearLayout(activity);
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = ColorUtils.dipToPx(10);
                    linearLayout.addView(linearLayout2, layoutParams);
                    // Both buttons use width 0 and weight 1, so they split the row evenly, with an
                    // 8dp end margin between them.
                    final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParams2.setMarginEnd(ColorUtils.dipToPx(8));
                    final View categoryButton = (ActionButton)host.categoryButton;
                    linearLayout2.addView(categoryButton, layoutParams2);
                    categoryButton.setOnClickListener(new DigitalCategoryClickListener(host, (byte)0));
                    final View button = adapter.createActionButton("\u786e\u5b9a", true);
                    linearLayout2.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    button.setOnClickListener(new DigitalCategoryClickListener(host, (byte)1));
                    // host.refresh() runs once every view is in place and before the layout is set
                    // as the sheet content.
                    host.refresh();
                    final SheetDialog sheet = (SheetDialog)host.dialog;
                    sheet.setContentView(linearLayout);
                    sheet.dismissListener = new DismissCallbackListener(host, (byte)5);
                    // adapter.sheet is assigned just before show(), so the guard above sees it
                    // from this click on.
                    adapter.sheet = sheet;
                    sheet.show();
                    break;
                }
                // Reached while a load is in flight or when the parent category has no children;
                // the click then does nothing.
                break;
            }
            default: {
                // listMode ^ true flips the boolean, so each click switches to the other list
                // mode.
                adapter.setListMode(adapter.listMode ^ true);
                break;
            }
        }
    }
}

package app.media.data;

import app.discover.DigitalLibraryView;
import app.discussion.image.ImageCell;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.discover.ToggleClickListener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Mutable state shared between a view and the listeners built for it. Each user fills the fields
 * it needs and reads them back with a cast; for an image grid, owner is the layout, rows the row
 * views, cells the image cells and urls, transitionNames and categories their data.
 */
public final class Disposable {
    public Object owner;
    public Object view;
    public Object layout;
    public Object container;
    public Object rows;
    public Object cells;
    public Object urls;
    public Object thumbUrls;
    public Object images;
    public Object transitionNames;
    public Object categories;
    public Object dialog;
    public Object category;
    public Object categoryButton;
    public Object contentLayout;
    public Object appMode;
    public Object collectionId;
    public Object selected;
    public Object pending;
    public Object primaryJson;
    public Object fallbackJson;
    public Object extraJson;
    public Object durationMs;
    public Object imageSource;
    public Object imageFormat;
    public Object imageByteSize;
    public Object imageWidth;
    public Object imageHeight;
    public Object rotationDegrees;

    /**
     * Cancels what the cells still load and clears what they show, so an earlier bind cannot
     * fill them later. The cells and rows stay for reuse.
     */
    public void dispose() {
        if (cells instanceof List) {
            for (Object cell : (List) cells) {
                ((ImageCell) cell).unbind();
            }
        }
    }

    /**
     * Filter sheet: takes the chosen category (selected) and subcategory (pending) into the slots
     * the sheet's buttons read (fallbackJson, primaryJson, with the parent in extraJson), then
     * redraws the sheet.
     */
    public void commit() {
        extraJson = category;
        fallbackJson = selected;
        primaryJson = pending;
        refresh();
    }

    /**
     * Filter sheet: fills contentLayout with the parent's categories and, under the chosen one, its
     * subcategories, marking the current choice. The first call starts from the library's current
     * category and subcategory (appMode, collectionId).
     */
    public void refresh() {
        if (extraJson == null) {
            extraJson = category;
            selected = appMode;
            pending = collectionId;
            fallbackJson = selected;
            primaryJson = pending;
        }
        DigitalLibraryView library = (DigitalLibraryView) owner;
        LinearLayout content = (LinearLayout) contentLayout;
        content.removeAllViews();
        JSONArray children = DigitalLibraryView.childrenOf((JSONObject) category);
        for (int i = 0; i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child == null) {
                continue;
            }
            boolean chosen = sameId(child, (JSONObject) selected);
            content.addView(filterRow(library, child, chosen, chosen, true, 0));
            if (!chosen) {
                continue;
            }
            JSONArray subs = DigitalLibraryView.childrenOf(child);
            for (int j = 0; j < subs.length(); j++) {
                JSONObject sub = subs.optJSONObject(j);
                if (sub != null) {
                    content.addView(filterRow(library, sub, sameId(sub, (JSONObject) pending), false, false, 16));
                }
            }
        }
        if (categoryButton instanceof View) {
            ((View) categoryButton).setEnabled(primaryJson != null || fallbackJson != null);
        }
    }

    private View filterRow(DigitalLibraryView library, JSONObject item, boolean hit, boolean disabled, boolean selectOnly, int indentDp) {
        TextView row = new TextView(library.activity);
        row.setText(item.optString("name", ""));
        row.setTextSize(selectOnly ? 15.0f : 14.0f);
        row.setTextColor(hit ? AccentColors.getAccentColor() : library.textColor);
        row.setTypeface(hit ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        row.setSelected(hit);
        row.setBackground(DigitalLibraryView.roundedBackground(hit ? AccentColors.rippleColor(library.darkMode) : 0, 12));
        row.setPadding(ColorUtils.dipToPx(12 + indentDp), ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(10));
        row.setOnClickListener(new ToggleClickListener(this, disabled, selectOnly, item));
        return row;
    }

    private static boolean sameId(JSONObject a, JSONObject b) {
        return a != null && b != null && a.optInt("id") == b.optInt("id");
    }
}

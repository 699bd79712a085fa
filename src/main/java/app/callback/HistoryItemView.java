/*
 * Builds one row of a date-grouped history timeline: a TimelineLineView strip on the left, and a
 * column on the right with a date label above a clickable title row holding a cover, a name and an
 * arrow. The constructor creates the child views once. bind fills them from a JSON item and can be
 * called again to show a different item, so it resets every per-item setting it touches.
 * isSameLaunchDate lets a caller decide whether an item starts a new date group, which the
 * showDateLabel, first and last flags given to bind describe.
 */
package app.callback;

import app.theme.ColorUtils;

import app.ui2.TopicCardHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import org.json.JSONObject;

public final class HistoryItemView extends LinearLayout {
    public final TextView dateText;
    public final LinearLayout textColumn;
    public final LinearLayout titleRow;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TimelineLineView timeline;
    /**
     * Cover URL last handed to the loader; bind compares against it to skip reloading an unchanged
     * image.
     */
    public String coverUrl;

    public HistoryItemView(Context context, int textColor, int secondaryTextColor) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        setBaselineAligned(false);

        timeline = new TimelineLineView(context, secondaryTextColor);
        // Fixed 24dp wide and full row height, so the timeline strip spans the whole row however
        // tall the text column grows.
        addView(timeline, new LayoutParams(ColorUtils.dipToPx(24), LayoutParams.MATCH_PARENT));

        textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        addView(textColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        dateText = new TextView(context);
        dateText.setTextSize(13f);
        dateText.setIncludeFontPadding(false);
        dateText.setTextColor(secondaryTextColor);
        textColumn.addView(dateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(0, ColorUtils.dipToPx(8), 0, ColorUtils.dipToPx(8));
        textColumn.addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        coverImage = new ImageView(context);
        titleRow.addView(coverImage, new LayoutParams(ColorUtils.dipToPx(32), ColorUtils.dipToPx(32)));

        titleText = new TextView(context);
        titleText.setTextSize(14f);
        titleText.setTextColor(textColor);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = ColorUtils.dipToPx(10);
        titleRow.addView(titleText, titleParams);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.right);
        arrow.setColorFilter(secondaryTextColor);
        titleRow.addView(arrow, new LayoutParams(ColorUtils.dipToPx(16), ColorUtils.dipToPx(16)));
        titleRow.setFocusable(true);
    }

    public final void bind(JSONObject item, boolean showDateLabel, boolean first, boolean last, View.OnClickListener onClick) {
        String launchDate = item.optString("launch_date", "");
        dateText.setText(launchDate);
        // Rows that continue the same date use GONE rather than INVISIBLE, so the hidden label
        // takes no height.
        dateText.setVisibility(showDateLabel ? VISIBLE : GONE);

        int horizontal = ColorUtils.dipToPx(4);
        int topPadding = showDateLabel ? ColorUtils.dipToPx(10) : 0;
        int vertical = ColorUtils.dipToPx(4);
        // With a date label the column gets 10dp top padding and the title row a 4dp top margin;
        // continuation rows get zero for both, so same-date items sit tightly under one another.
        textColumn.setPadding(horizontal, topPadding, ColorUtils.dipToPx(10), vertical);
        // The cast holds because titleRow was added to textColumn with LinearLayout.LayoutParams
        // in the constructor.
        LayoutParams rowParams = (LayoutParams) titleRow.getLayoutParams();
        rowParams.topMargin = showDateLabel ? ColorUtils.dipToPx(4) : 0;
        titleRow.setLayoutParams(rowParams);

        // A missing name falls back to "话题" (topic).
        String titleValue = item.optString("name", "话题");
        titleText.setText(titleValue);

        String nextCover = item.optString("cover", "");
        // Reloads only when the URL differs or the image holds no drawable. Rebinding the same
        // item with its cover already drawn skips the load. The first bind always loads, because
        // coverUrl is still null and optString never returns null here.
        boolean coverChanged = !TextUtils.equals(coverUrl, nextCover) || coverImage.getDrawable() == null;
        if (coverChanged) {
            TopicCardHelper.loadCover(getContext(), coverImage, nextCover);
            coverUrl = nextCover;
        }

        timeline.first = first;
        timeline.showDot = showDateLabel;
        timeline.last = last;
        // onDraw reads these three flags, so the redraw is requested only after all of them are
        // set.
        timeline.invalidate();

        titleRow.setOnClickListener(onClick);
        titleRow.setClickable(true);
    }

    public static boolean isSameLaunchDate(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return false;
        }
        // The launch_date_key values decide only when both are non-empty. Otherwise the trimmed
        // launch_date texts are compared, so surrounding whitespace doesn't split a group. A null
        // item never matches.
        String firstKey = first.optString("launch_date_key", "");
        String secondKey = second.optString("launch_date_key", "");
        if (!TextUtils.isEmpty(firstKey) && !TextUtils.isEmpty(secondKey)) {
            return firstKey.equals(secondKey);
        }
        String firstDate = first.optString("launch_date", "").trim();
        String secondDate = second.optString("launch_date", "").trim();
        return firstDate.equals(secondDate);
    }
}

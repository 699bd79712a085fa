package app.profile;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActivityHolder;
import app.community.feed.ClickHandler;
import app.notifications.ActionClickListener;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.community.profile.history;

import org.json.JSONObject;

/**
 * The rows of the browsing history (history's recyclerAdapter, ActivityHolder kind 16), one per
 * Payload of history.items: 0 a day header, 1 a post, 2 a board, 4 the loading row of a next
 * page, 5 a message, 6 the end of the list.
 */
public final class HistoryRows {

    private HistoryRows() {
    }

    public static View create(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return row;
    }

    public static void bind(ActivityHolder holder, history activity, View view, int position) {
        LinearLayout row = (LinearLayout) view;
        row.removeAllViews();
        row.setOnClickListener(null);
        row.setClickable(false);
        row.setGravity(Gravity.NO_GRAVITY);
        row.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(10), ColorUtils.dipToPx(16), ColorUtils.dipToPx(10));
        Payload item = (Payload) activity.items.get(position);
        switch (item.type) {
            case 0: {
                TextView day = text(row, item.text, 13f, activity.color);
                day.setTypeface(Typeface.DEFAULT_BOLD);
                return;
            }
            case 1: {
                JSONObject post = item.json;
                text(row, post.optString("title", post.optString("content", "")), 15f, activity.color).setMaxLines(2);
                time(row, post, activity);
                // The post's id goes to ClickHandler kind 0 as text, which opens the post.
                String id = post.optString("post_id", post.optString("id", ""));
                row.setOnClickListener(new ClickHandler(new HistoryDateCallback(activity), id, (byte) 0));
                return;
            }
            case 2: {
                JSONObject board = item.json;
                text(row, board.optString("name", ""), 15f, activity.color);
                time(row, board, activity);
                row.setOnClickListener(new ActionClickListener(holder, board, (byte) 20));
                return;
            }
            case 4: {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                row.addView(new ProgressBar(row.getContext()), new LinearLayout.LayoutParams(ColorUtils.dipToPx(28), ColorUtils.dipToPx(28)));
                return;
            }
            case 5: {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                row.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(48), ColorUtils.dipToPx(16), ColorUtils.dipToPx(48));
                text(row, item.json == null ? "" : item.json.optString("msg", ""), 14f, activity.color);
                return;
            }
            default: {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                text(row, "没有更多了", 12f, activity.color).setAlpha(0.6f);
            }
        }
    }

    private static void time(LinearLayout row, JSONObject entry, history activity) {
        String when = entry.optString("viewed_at_text", entry.optString("viewed_at", ""));
        if (!TextUtils.isEmpty(when)) {
            text(row, when, 12f, activity.color).setAlpha(0.6f);
        }
    }

    private static TextView text(LinearLayout row, String value, float sizeSp, int color) {
        TextView text = new TextView(row.getContext());
        text.setText(value);
        text.setTextSize(sizeSp);
        text.setTextColor(color);
        text.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(text, new LinearLayout.LayoutParams(-2, -2));
        return text;
    }
}

package app.profile;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActivityHolder;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.favorites;

import org.json.JSONObject;

/**
 * The rows of favorites (its scrollListener, ActivityHolder kind 18), one per entry of
 * favorites.itemList: a folder (favorites.getItemType 0: name, post count and public or private; a
 * tap opens it, a long press gives the folder menu), a saved post (type 1: title and author; a tap
 * opens the post, a long press goes to favorites.handleResponse), or the end marker of an open
 * folder (ViewHelper.createMessageJson's "msg" row).
 */
public final class FavoriteRows {

    private FavoriteRows() {
    }

    public static View create(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return row;
    }

    public static void bind(ActivityHolder holder, favorites activity, View view, int position) {
        LinearLayout row = (LinearLayout) view;
        row.removeAllViews();
        row.setOnClickListener(null);
        row.setOnLongClickListener(null);
        row.setClickable(false);
        row.setLongClickable(false);
        row.setGravity(Gravity.NO_GRAVITY);
        row.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(12), ColorUtils.dipToPx(16), ColorUtils.dipToPx(12));
        JSONObject item = (JSONObject) activity.itemList.get(position);
        if (item.has("msg")) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            text(row, "没有更多了", 12f, activity.colorPrimary).setAlpha(0.6f);
            return;
        }
        if (favorites.getItemType(item) == 0) {
            text(row, item.optString("name", ""), 16f, activity.colorPrimary).setTypeface(Typeface.DEFAULT_BOLD);
            // A default folder is never public, as FavoritesLoadCallback reads it.
            boolean isPublic = !item.optBoolean("is_default") && item.optBoolean("is_public");
            text(row, item.optInt("post_count") + "篇动态 " + (isPublic ? "公开" : "私密"), 12f, activity.colorPrimary).setAlpha(0.6f);
            row.setOnClickListener(v -> activity.handleResponse(item));
            row.setOnLongClickListener(new FavoritesLongClickListener(activity, item, (byte) 0));
            return;
        }
        text(row, item.optString("title", item.optString("content", "")), 15f, activity.colorPrimary).setMaxLines(2);
        text(row, item.optString("username", ""), 12f, activity.colorPrimary).setAlpha(0.6f);
        long postId = item.optLong("id");
        row.setOnClickListener(v -> TopicPostDetail.open(v.getContext(), postId));
        row.setOnLongClickListener(new FavoritesLongClickListener(holder, item, (byte) 1));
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

/*
 * Builds each topic cell in code as a fixed-width vertical column: a 44 dp cover with a faint
 * rounded background, then a one-line centered name in the given text color. Binding reads the
 * cover from "cover" or else "cover_image", and the name from "name" or else a fixed default
 * label. The cover goes through the shared ImageLoader as an AVATAR image. The topics list is held
 * by reference, so changes to it need the adapter notified.
 */
package app.topics;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.discover.ActionCallback;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.theme.ColorUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Horizontal list of topics (cover above name) inside an ExpandableCardView. A tap hands the
 * topic's board id, name and cover to the callback; ids of 0 or below are ignored.
 */
public final class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.Holder> {
    public final Context context;
    public final int textColor;
    public final List<JSONObject> topics;
    public final ActionCallback callback;

    public TopicListAdapter(Context context, int textColor, List<JSONObject> topics, ActionCallback callback) {
        this.context = context;
        this.textColor = textColor;
        this.topics = topics;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // A height of -1 (MATCH_PARENT) makes each cell fill the list's height, while its width
        // stays 64 dp.
        item.setLayoutParams(new RecyclerView.LayoutParams(ColorUtils.dipToPx(64), -1));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable coverBg = new GradientDrawable();
        // ARGB black with alpha 0x14 (20 of 255), a faint tint shown behind or before the cover
        // image.
        coverBg.setColor(0x14000000);
        coverBg.setCornerRadius(ColorUtils.dipToPx(12));
        cover.setBackground(coverBg);
        // Clipping to the background's outline gives the cover image the 12 dp rounded corners
        // too.
        cover.setClipToOutline(true);
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(44), ColorUtils.dipToPx(44));
        coverParams.topMargin = ColorUtils.dipToPx(6);
        item.addView(cover, coverParams);
        TextView name = new TextView(context);
        name.setTextColor(textColor);
        name.setTextSize(11);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, -2);
        nameParams.topMargin = ColorUtils.dipToPx(5);
        item.addView(name, nameParams);
        return new Holder(item, cover, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JSONObject topic = topics.get(position);
        // A topic with neither key yields an empty string, which is still passed to the loader.
        String cover = topic.optString("cover", topic.optString("cover_image", ""));
        String name = topic.optString("name", "话题");
        holder.name.setText(name);
        ImageLoader.getInstance(context).load(cover, holder.cover, ImageCategory.AVATAR);
        holder.itemView.setContentDescription(name);
        holder.itemView.setOnClickListener(v -> {
            // The id is read at tap time: {"board_id":3,"id":7} gives 3, {"id":7} gives 7, and
            // neither gives 0.
            int id = topic.optInt("board_id", topic.optInt("id", 0));
            if (id > 0 && callback != null) {
                callback.onSelected(id, name, cover);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;

        public Holder(LinearLayout item, ImageView cover, TextView name) {
            super(item);
            this.cover = cover;
            this.name = name;
        }
    }
}

/*
 * Builds one discussion list row in code: a 28dp avatar on the left and a vertical column on the
 * right with the author name above the message text. Both text views come from the panel's
 * createTextView, so they share its styling. The holder keeps the three views so that binding can
 * fill them without looking them up.
 */
package app.live.view;

import app.avatar.AvatarView;
import app.emoji2.AutoLinkTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui2.DimensionUtil;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final AvatarView avatarView;
    public final AutoLinkTextView nameView;
    public final AutoLinkTextView messageView;

    public CommentViewHolder(DiscussionView panel, Context context) {
        this(panel, context, new LinearLayout(context));
    }

    // 行布局交给父类后还要继续配置，因此经由私有构造器保留引用
    private CommentViewHolder(DiscussionView panel, Context context, LinearLayout row) {
        super(row);
        row.setGravity(Gravity.TOP);
        row.setPadding(0, DimensionUtil.dpToPx(8), 0, DimensionUtil.dpToPx(8));
        // The row is the item view that the RecyclerView attaches directly, so it needs
        // RecyclerView.LayoutParams. It spans the list width and wraps its height.
        row.setLayoutParams(new RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        avatarView = new AvatarView(context);
        // The avatar is skipped by accessibility, so the row is announced through its text.
        avatarView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(avatarView, new LinearLayout.LayoutParams(
                DimensionUtil.dpToPx(28), DimensionUtil.dpToPx(28)));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        contentParams.leftMargin = DimensionUtil.dpToPx(10);
        row.addView(content, contentParams);

        // The name uses a smaller size and a more transparent white than the message below.
        nameView = panel.createTextView(12, 0x99ffffff);
        content.addView(nameView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = panel.createTextView(14, 0xe6ffffff);
        // The message adds 2dp of extra spacing and a 1.05 multiplier to each line.
        messageView.setLineSpacing(DimensionUtil.dpToPx(2), 1.05f);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = DimensionUtil.dpToPx(4);
        content.addView(messageView, messageParams);
    }

}

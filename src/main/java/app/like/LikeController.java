package app.like;

import android.widget.ImageView;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The like state of one shown post (liked or not, and the count) and the icon and count views
 * that show it. Request handlers set the state and then call {@link #setColors} to redraw.
 */
public class LikeController {
    public final Object owner;
    public final AtomicBoolean liked;
    public final AtomicInteger likeCount;
    public final ImageView icon;
    public final TextView countView;
    /** The owner's bind count when this controller was made. */
    public final int bindCount;

    public LikeController(Object owner, boolean liked, int likeCount, ImageView icon, TextView countView, int bindCount) {
        this.owner = owner;
        this.liked = new AtomicBoolean(liked);
        this.likeCount = new AtomicInteger(likeCount);
        this.icon = icon;
        this.countView = countView;
        this.bindCount = bindCount;
    }

    /** Redraws the icon and count: the liked icon in likedColor, else the outline in normalColor. */
    public void setColors(int likedColor, int normalColor) {
        boolean isLiked = liked.get();
        int color = isLiked ? likedColor : normalColor;
        icon.setImageResource(isLiked ? R.drawable.ic_unity_like : R.drawable.ic_unity_unlike);
        icon.setColorFilter(color);
        countView.setText(String.valueOf(likeCount.get()));
        countView.setTextColor(color);
    }
}

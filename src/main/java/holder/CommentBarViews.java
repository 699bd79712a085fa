package holder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.community.comment.GlowView;

/**
 * The views of the post detail's bottom comment bar that CommentBar.create hands back, so the
 * screen can update the input hint and the like, collect and share buttons.
 */
public final class CommentBarViews {
    public final int kind;
    public LinearLayout root;
    public GlowView glow;
    public EditText input;
    public LinearLayout likeButton;
    public ImageView likeIcon;
    public TextView likeCount;
    public LinearLayout collectButton;
    public ImageView collectIcon;
    public TextView collectCount;
    public LinearLayout shareButton;
    public ImageView shareIcon;
    public TextView shareLabel;

    public CommentBarViews(int kind) {
        this.kind = kind;
    }
}

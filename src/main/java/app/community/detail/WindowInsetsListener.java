/*
 * Keeps the comment bar and share bar in TopicPostDetail above the navigation bar. Each bottom
 * margin is set to its base margin plus the bottom navigation inset.
 */
package app.community.detail;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class WindowInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final TopicPostDetail detail;
    public final int commentBarMargin;
    public final int shareBarMargin;

    public WindowInsetsListener(TopicPostDetail detail, int commentBarMargin, int shareBarMargin) {
        this.detail = detail;
        this.commentBarMargin = commentBarMargin;
        this.shareBarMargin = shareBarMargin;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat windowInsets) {
        // For example, a 24 px base with a 48 px navigation inset gives a 72 px margin; with a 0
        // inset the margin equals the base.
        int bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        ViewGroup.LayoutParams layoutParams = detail.commentBar.getLayoutParams();
        // A bar whose params are not MarginLayoutParams is left unchanged.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) layoutParams;
            int targetMargin = commentBarMargin + bottomInset;
            // setLayoutParams requests layout, so it runs only when the margin actually changes.
            if (params.bottomMargin != targetMargin) {
                params.bottomMargin = targetMargin;
                detail.commentBar.setLayoutParams(params);
            }
        }
        ViewGroup.LayoutParams shareParams = detail.shareBar.getLayoutParams();
        if (shareParams instanceof
                ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) shareParams;
            int targetMargin = shareBarMargin + bottomInset;
            if (params.bottomMargin != targetMargin) {
                params.bottomMargin = targetMargin;
                detail.shareBar.setLayoutParams(params);
            }
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return windowInsets;
    }
}

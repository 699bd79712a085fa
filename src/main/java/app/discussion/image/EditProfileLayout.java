/*
 * A FrameLayout with two modes, chosen by constructor and kept in kind. The EditProfile
 * constructor builds a vertical column, adds it as the only child and keeps it in content;
 * onMeasure then pads the frame and sets the column's width. The plain constructor instead treats
 * content as a MediaTaskRunnable. It posts that task 5 seconds after attach and removes it on
 * detach.
 */
package app.discussion.image;

import app.adapter.MediaTaskRunnable;

import app.ui3.OrientationUtils;

import app.theme.ColorUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

public final class EditProfileLayout extends FrameLayout {

    /**
     * Set once: 1 by the column-building constructor, 0 by the plain one. Every override switches
     * on it, and any other value takes the default branch.
     */
    public final byte kind;
    /**
     * In kind 1 this is the column built below. In kind 0 it is cast to MediaTaskRunnable, so it
     * must be null or of that type before attach or detach.
     */
    public Object content;

    public EditProfileLayout(EditProfile context, LinearLayout first, View[] rest) {
        super(context);
        kind = (byte) 1;
        LinearLayout card = new LinearLayout(context);
        content = card;
        card.setOrientation(LinearLayout.VERTICAL);
        card.addView(first, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < rest.length; i++) {
            // The first trailing view gets 10 dp above it and each later one 18 dp; for three
            // trailing views the margins are 10, 18 and 18 dp, and first gets none.
            int gap = i == 0 ? 10 : 18;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ColorUtils.dpToPx(gap);
            ((LinearLayout) content).addView(rest[i], lp);
        }
        // Top and centre-horizontal gravity keeps the column centred when onMeasure makes it
        // narrower than the frame.
        addView((LinearLayout) content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public EditProfileLayout(Context context) {
        super(context);
        kind = (byte) 0;
    }

    @Override
    public void onAttachedToWindow() {
        switch (kind) {
            case 0:
                super.onAttachedToWindow();
                // kind 0 holds a task in content that runs while attached
                MediaTaskRunnable t = (MediaTaskRunnable) content;
                if (t != null) {
                    // Re-attaching posts the task again, so it runs once per attach, 5000 ms
                    // later, unless it is removed first.
                    postDelayed(t, 5000L);
                }
                break;
            default:
                super.onAttachedToWindow();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (kind) {
            case 0:
                MediaTaskRunnable t = (MediaTaskRunnable) content;
                if (t != null) {
                    // Removing the task before calling super means a view that leaves the window
                    // before the delay ends never runs it.
                    removeCallbacks(t);
                }
                super.onDetachedFromWindow();
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (kind) {
            case 1:
                // With an UNSPECIFIED width the frame falls back to the screen width in dp,
                // converted to pixels.
                int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? ColorUtils.dpToPx(getResources().getConfiguration().screenWidthDp)
                        : MeasureSpec.getSize(widthMeasureSpec);
                boolean tablet = OrientationUtils.isTablet(getContext());
                int pad = ColorUtils.dpToPx(tablet ? 24 : 18);
                setPadding(pad, ColorUtils.dpToPx(12), pad, ColorUtils.dpToPx(32));
                // Example, if dpToPx(18) gives 54: w = 1080 leaves 972 for the column. On tablets
                // the result is also capped at 640 dp, and Math.max stops negative widths on very
                // narrow frames.
                int contentWidth = Math.max(0, w - pad * 2);
                if (tablet) {
                    contentWidth = Math.min(contentWidth, ColorUtils.dpToPx(640));
                }
                ((LinearLayout) content).getLayoutParams().width = contentWidth;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }
}

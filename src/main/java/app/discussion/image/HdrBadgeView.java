/*
 * A small "HDR" label that also drives image loading into an ImageView. loadImage resets it, which
 * increments generation, and can hide the image for a fade-in. It then starts ImageLoader with an
 * ImageLoadCallback that carries the new generation. That callback and FadeInTask read and clear
 * the shared fields target, generation and pending, and ignore results whose captured generation
 * no longer matches.
 */
package app.discussion.image;

import app.media2.FlagResetter;
import app.media2.ImageCategory;
import app.media2.ImageLoader;

import app.theme.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

public final class HdrBadgeView extends AppCompatTextView {

    /**
     * The image currently hidden for a fade-in; reset() cancels its animation and restores full
     * alpha.
     */
    public ImageView target;
    /**
     * Incremented by every reset(); callbacks compare the value they captured against it to detect
     * stale loads.
     */
    public int generation;
    /**
     * The FlagResetter that ImageLoadCallback stores for its lookup; reset() calls it once and
     * drops it.
     */
    public FlagResetter pending;

    public HdrBadgeView(Context context) {
        super(context);
        setText("HDR");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setPadding(ColorUtils.dipToPx(5), ColorUtils.dipToPx(3), ColorUtils.dipToPx(5), ColorUtils.dipToPx(3));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xA6000000);
        bg.setCornerRadius(ColorUtils.dipToPx(6));
        setBackground(bg);
        // Gravity 51 is TOP | LEFT, the same placement setAtBottom(false) produces.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 51);
        lp.leftMargin = ColorUtils.dipToPx(5);
        lp.topMargin = ColorUtils.dipToPx(5);
        setLayoutParams(lp);
        setClickable(false);
        setFocusable(false);
        // The label starts hidden, and each reset() hides it again.
        setVisibility(GONE);
    }

    public final void reset() {
        // Incrementing first makes every callback or fade already in flight see a mismatch, even
        // one arriving during the rest of this method.
        generation++;
        if (pending != null) {
            pending.reset();
            pending = null;
        }
        if (target != null) {
            target.animate().cancel();
            target.setAlpha(1f);
            target = null;
        }
        setVisibility(GONE);
    }

    public final void setAtBottom(boolean atBottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // The badge moves between top-left and bottom-left, and the 5 dp margin follows the edge
        // it sits on.
        lp.gravity = Gravity.LEFT | (atBottom ? Gravity.BOTTOM : Gravity.TOP);
        lp.topMargin = atBottom ? 0 : ColorUtils.dipToPx(5);
        lp.bottomMargin = atBottom ? ColorUtils.dipToPx(5) : 0;
        setLayoutParams(lp);
    }

    public final void loadImage(String url, ImageView iv, ImageCategory category, boolean live) {
        reset();
        // The generation is read after reset(), so only this load's callback matches it.
        int generation = this.generation;
        iv.animate().cancel();
        if (live) {
            target = iv;
            // A live load starts at alpha 0 and is registered as target so FadeInTask can fade it
            // in; any other load is shown at full alpha at once.
            iv.setAlpha(0f);
        } else {
            iv.setAlpha(1f);
        }
        ImageLoader loader = ImageLoader.getInstance(getContext());
        loader.load(url, iv, category, false, new ImageLoadCallback(this, generation, iv, live, loader, url));
    }
}

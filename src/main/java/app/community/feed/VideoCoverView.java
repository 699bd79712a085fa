/*
 * Builds a non-interactive video thumbnail with several layers: a black rounded frame clipped to
 * its outline, a center-cropped cover image, and a bottom gradient scrim. On top sit a centered
 * round play icon and two small labels for title and duration in the bottom corners. The view
 * always measures to a 16:9 box, so callers only decide the width. Public fields expose the image
 * and labels for a binder to fill.
 */
package app.community.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.ColorUtils;

import com.talverex.sailboat.R;

public final class VideoCoverView extends FrameLayout {
    public final GradientDrawable background;
    public final ImageView coverImage;
    public String durationText = "";
    // The cover URL last bound by PostCardHolder; empty when no cover is loaded.
    public String url = "";
    public final TextView durationView;
    public final ImageView playIcon;
    public final TextView titleView;

    public VideoCoverView(Context context) {
        super(context);
        // Clicks and focus are disabled on the frame and each child, so taps pass through to the
        // enclosing view.
        setClickable(false);
        setFocusable(false);
        GradientDrawable bg = new GradientDrawable();
        this.background = bg;
        bg.setColor(Color.BLACK);
        bg.setCornerRadius(ColorUtils.dpToPx(context, 16));
        setBackground(bg);
        // Clipping to the outline of the rounded background also trims the cover image and scrim
        // at the corners.
        setClipToOutline(true);
        ImageView img = new ImageView(context);
        this.coverImage = img;
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setBackgroundColor(Color.BLACK);
        img.setClickable(false);
        addView(img, new LayoutParams(-1, -1));
        View scrim = new View(context);
        // The gradient runs top to bottom starting fully transparent and covers the bottom 96dp.
        scrim.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -1157627904}));
        FrameLayout.LayoutParams scrimParams = new FrameLayout.LayoutParams(-1, ColorUtils.dpToPx(context, 96));
        scrimParams.gravity = 80;
        addView(scrim, scrimParams);
        ImageView play = new ImageView(context);
        this.playIcon = play;
        play.setImageResource(R.drawable.ic_player_play);
        play.setColorFilter(-1);
        play.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int p = ColorUtils.dpToPx(context, 9);
        play.setPadding(p, p, p, p);
        GradientDrawable circle = new GradientDrawable();
        // Shape 1 is an oval, which here makes a circle behind the play icon.
        circle.setShape(1);
        circle.setColor(1929379840);
        play.setBackground(circle);
        play.setClickable(false);
        // A 32dp circle with 9dp padding on each side leaves 14dp for the icon.
        FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(ColorUtils.dpToPx(context, 32), ColorUtils.dpToPx(context, 32));
        playParams.gravity = 17;
        addView(play, playParams);
        this.titleView = createLabel(context, "视频");
        // The title sits bottom-start and the duration bottom-end, so both follow layout
        // direction.
        addView(titleView, createLayoutParams(context, 8388691));
        this.durationView = createLabel(context, "00:00");
        addView(durationView, createLayoutParams(context, 8388693));
    }

    /**
     * Wrap-content params with 12dp side margins and a 10dp bottom margin keep both labels the
     * same distance from the frame edges.
     */
    public static FrameLayout.LayoutParams createLayoutParams(Context context, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = gravity;
        params.leftMargin = ColorUtils.dpToPx(context, 12);
        params.rightMargin = ColorUtils.dpToPx(context, 12);
        params.bottomMargin = ColorUtils.dpToPx(context, 10);
        return params;
    }

    /**
     * Bold white 12sp centered label on a background with 4dp corners; font padding is off, so the
     * 4dp vertical padding alone sets the space around the text.
     */
    public static TextView createLabel(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(2, 12.0f);
        tv.setTypeface(Typeface.DEFAULT, 1);
        tv.setIncludeFontPadding(false);
        tv.setGravity(17);
        tv.setPadding(ColorUtils.dpToPx(context, 7), ColorUtils.dpToPx(context, 4), ColorUtils.dpToPx(context, 7), ColorUtils.dpToPx(context, 4));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(-1728053248);
        bg.setCornerRadius(ColorUtils.dpToPx(context, 4));
        tv.setBackground(bg);
        tv.setClickable(false);
        return tv;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 16:9, falling back to the screen width when the width is unconstrained
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Mode 0 is UNSPECIFIED; for example, a 1080px width yields a height of 1080 * 9 / 16 =
        // 607.5, rounded to 608.
        if (MeasureSpec.getMode(widthMeasureSpec) == 0 || width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Kept at least 1px, so a very small width never yields a zero-height box.
        int height = Math.max(1, Math.round((width * 9.0f) / 16.0f));
        // Both sizes are passed down as EXACTLY, so the match-parent children fill the computed
        // box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec(height, 1073741824));
    }
}

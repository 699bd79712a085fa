/*
 * A rounded card used as an image's delete control. Its single-argument constructor builds a
 * translucent, night-aware background holding a full-size cross icon. The other constructor makes
 * a bare card in a caller-chosen style, which onMeasure forces into the largest 16:9 box that fits
 * the offered space.
 */
package app.publish.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.theme.ColorUtils;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;

public final class DeleteImageCard extends MaterialCardView {

    // 0: close button card, 1: card measured to a 16:9 frame
    public final byte variant;

    public DeleteImageCard(Context context) {
        super(context, null, R.attr.cardViewStyle);
        this.variant = 0;
        // Masks uiMode with the night-mode bits and compares the result with the night-yes value,
        // so only an explicit dark configuration picks the dark palette.
        boolean isNight = (context.getResources().getConfiguration().uiMode & 0x30) == 0x20;

        this.setRadius(ColorUtils.dipToPx(11));
        this.setCardElevation(0);
        this.setUseCompatPadding(false);
        this.setPreventCornerOverlap(false);
        this.setCardBackgroundColor(isNight
                ? Color.argb(184, 0x22, 0x22, 0x26)
                : Color.argb(196, 0xFF, 0xFF, 0xFF));
        this.setContentDescription("删除图片");
        this.setFocusable(true);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageResource(R.drawable.ic_close_cross);
        closeIcon.setColorFilter(isNight ? Color.WHITE : Color.rgb(0x24, 0x24, 0x28));
        int pad = ColorUtils.dipToPx(4);
        closeIcon.setPadding(pad, pad, pad, pad);
        // The icon is hidden from accessibility because the focusable card itself carries the
        // spoken description.
        closeIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.addView(closeIcon, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (variant) {
            case 1: {
                // Counts the whole 16:9 units that fit both ways. For example, 1000×500 offers 62
                // and 55 units, so 55 gives an exact 880×495. A zero size in either spec yields
                // 0×0.
                int maxSize = Math.min(MeasureSpec.getSize(widthMeasureSpec) / 16, MeasureSpec.getSize(heightMeasureSpec) / 9);
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(maxSize * 16, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(maxSize * 9, MeasureSpec.EXACTLY));
                return;
            }
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }

    public DeleteImageCard(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        this.variant = 1;
    }
}

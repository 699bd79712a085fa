/*
 * Animates a staggered fade-in of a Spannable: on each animator frame it removes every
 * ForegroundColorSpan and rebuilds the spans from the animated progress. The text is split into
 * segmentCount pieces bounded by offsets. Each piece starts fading segmentWidth units after the
 * previous one and reaches full alpha 150 units after it starts.
 */
package app.community.feed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

import app.color.ColorUtils;

public final class SpanFadeListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Must hold segmentCount + 1 character offsets; piece i runs from offsets[i] to offsets[i+1].
     */
    public final ArrayList offsets;
    public final int baseColor;
    public final Spannable text;
    public final int segmentCount;
    public final float segmentWidth;

    public SpanFadeListener(Spannable text, int segmentCount, float segmentWidth, ArrayList offsets, int baseColor) {
        this.text = text;
        this.segmentCount = segmentCount;
        this.segmentWidth = segmentWidth;
        this.offsets = offsets;
        this.baseColor = baseColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = (Float) valueAnimator.getAnimatedValue();
        Object[] spans = this.text.getSpans(0, this.text.length(), ForegroundColorSpan.class);
        for (Object span : spans) {
            this.text.removeSpan(span);
        }
        float segmentWidth = this.segmentWidth;
        int segmentCount = this.segmentCount;
        // visibleEnd counts the pieces whose fade has begun. fadingStart skips the pieces that
        // finished, which keep the text's own color. For example, segmentWidth 50 and progress 220
        // give visibleEnd 5 and fadingStart 2, and piece 2 gets alpha (220-100)/150 = 0.8.
        int visibleEnd = Math.min(segmentCount, (int) (progress / segmentWidth) + 1);
        int fadingStart = progress < 150.0f ? 0 : Math.min(segmentCount, (int) ((progress - 150.0f) / segmentWidth) + 1);
        // Segments still fading in get a partial alpha; text not reached yet stays transparent
        for (int i = fadingStart; i < visibleEnd; i++) {
            float alpha1 = Math.max(0.0f, Math.min(1.0f, (progress - (i * segmentWidth)) / 150.0f));
            ArrayList arrayList = this.offsets;
            int start = (Integer) arrayList.get(i);
            int end = (Integer) arrayList.get(i + 1);
            // Scales the base color's own alpha rather than replacing it, so a translucent base
            // color stays translucent at full fade.
            int fadeColor = ColorUtils.withAlpha(this.baseColor, Math.round(Color.alpha(this.baseColor) * alpha1));
            this.text.setSpan(new ForegroundColorSpan(fadeColor), start, end, 33);
        }
        if (visibleEnd < segmentCount) {
            int start = (Integer) this.offsets.get(visibleEnd);
            int end = this.text.length();
            // Color 0 is fully transparent, hiding all text from the first piece that has not
            // started yet.
            this.text.setSpan(new ForegroundColorSpan(0), start, end, 33);
        }
    }
}

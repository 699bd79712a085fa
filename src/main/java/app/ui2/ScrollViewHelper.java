/*
 * Inflates a NestedScrollView and, on API 29 or later, restyles its scroll indicators. Size and
 * fade timing come from resources, both tracks are cleared, and both thumbs are drawn in the
 * accent colour with its alpha scaled by the indicator colour's alpha. Each thumb is then wrapped
 * in an OffsetInsetDrawable carrying the edge inset, and applyThumbInset reuses a wrapper that
 * already has the right inset.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.color.ColorUtils;
import app.refresh.OffsetInsetDrawable;
import app.refresh.ScrollbarUtils;

import com.talverex.sailboat.R;

public abstract class ScrollViewHelper {

    public static NestedScrollView createScrollView(Context context, int accentColor) {
        NestedScrollView scrollView =
                (NestedScrollView)
                        LayoutInflater.from(context).inflate(R.layout.wui_scroll_view, null, false);
        // The thumb drawable setters used by styleScrollIndicators exist only from API 29, so
        // older devices keep the default indicators.
        if (Build.VERSION.SDK_INT >= 29) {
            styleScrollIndicators(scrollView, accentColor);
        }
        return scrollView;
    }

    public static void styleScrollIndicators(ViewGroup scrollContainer, int accentColor) {
        // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        scrollContainer.setScrollBarStyle(0);
        scrollContainer.setScrollBarSize(
                scrollContainer.getResources().getDimensionPixelSize(R.dimen.wui_scroll_indicator_thickness));
        scrollContainer.setScrollbarFadingEnabled(true);
        scrollContainer.setScrollBarDefaultDelayBeforeFade(
                scrollContainer.getResources().getInteger(R.integer.wui_scroll_indicator_hold_ms));
        scrollContainer.setScrollBarFadeDuration(
                scrollContainer.getResources().getInteger(R.integer.wui_scroll_indicator_fade_ms));
        ScrollbarUtils.clearVerticalScrollbarTrack(scrollContainer);
        ScrollbarUtils.clearHorizontalScrollbarTrack(scrollContainer);
        scrollContainer.setVerticalScrollbarThumbDrawable(
                createThumbDrawable(scrollContainer.getContext(), accentColor));
        scrollContainer.setHorizontalScrollbarThumbDrawable(
                createThumbDrawable(scrollContainer.getContext(), accentColor));
        // The pixel inset is divided by density here, and applyThumbInset multiplies it back, so 8
        // px at density 2 becomes 4 dp and then 8 px again.
        applyThumbInset(
                scrollContainer,
                scrollContainer.getResources().getDimension(R.dimen.wui_scroll_indicator_edge_inset)
                        / scrollContainer.getResources().getDisplayMetrics().density);
    }

    public static GradientDrawable createThumbDrawable(Context context, int accentColor) {
        // The drawable is mutated so that setting its colour does not change other users of the
        // shared resource.
        GradientDrawable thumb =
                (GradientDrawable) context.getDrawable(R.drawable.wui_scroll_indicator_thumb).mutate();
        int indicatorAlpha = Color.alpha(context.getColor(R.color.wui_scroll_indicator));
        // The accent alpha is scaled by the indicator alpha: 255 and 128 give 128, while 200 and
        // 128 give round(100.39), which is 100.
        int alpha = Math.round(Color.alpha(accentColor) * indicatorAlpha / 255.0f);
        thumb.setColor(ColorUtils.withAlpha(accentColor, alpha));
        return thumb;
    }

    public static void applyThumbInset(View scrollContainer, float insetDp) {
        // A negative inset is clamped to 0 before conversion to pixels.
        int inset =
                Math.round(
                        Math.max(0.0f, insetDp) * scrollContainer.getResources().getDisplayMetrics().density);

        Drawable verticalThumb = scrollContainer.getVerticalScrollbarThumbDrawable();
        if (verticalThumb != null) {
            // A thumb already wrapped with this inset is kept. A wrapper with another inset is
            // unwrapped first, so wrappers never stack.
            if (!(verticalThumb instanceof OffsetInsetDrawable)
                    || ((OffsetInsetDrawable) verticalThumb).inset != inset) {
                verticalThumb = verticalThumb instanceof OffsetInsetDrawable
                                ? ((OffsetInsetDrawable) verticalThumb).getDrawable()
                                : verticalThumb;
                verticalThumb = new OffsetInsetDrawable(verticalThumb, inset, true);
            }
        }
        // The thumb is set back even when unchanged or null; invalidate afterwards redraws with
        // the new drawables.
        scrollContainer.setVerticalScrollbarThumbDrawable(verticalThumb);

        Drawable horizontalThumb = scrollContainer.getHorizontalScrollbarThumbDrawable();
        if (horizontalThumb != null) {
            if (!(horizontalThumb instanceof OffsetInsetDrawable)
                    || ((OffsetInsetDrawable) horizontalThumb).inset != inset) {
                horizontalThumb = (horizontalThumb instanceof OffsetInsetDrawable
                                ? ((OffsetInsetDrawable) horizontalThumb).getDrawable()
                                : horizontalThumb);
                horizontalThumb = new OffsetInsetDrawable(horizontalThumb, inset, false);
            }
        }
        scrollContainer.setHorizontalScrollbarThumbDrawable(horizontalThumb);
        scrollContainer.invalidate();
    }
}

/*
 * A text view with two roles, chosen by constructor and recorded in mode. The themed constructor
 * (mode 1) applies a line height from the view's attributes, falling back to its referenced text
 * appearance, and reapplies one whenever setTextAppearance is called; resolveLineHeight does the
 * lookup in both places. The single-argument constructor (mode 0) builds a small accent-tinted
 * label. addTo places that label in a layout, and bindSummary fills it with a post's visibility,
 * showing it only for non-public posts.
 */
package app.community.feed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.talverex.sailboat.R;

import org.json.JSONObject;

import app.content.ProfileCache;
import app.resource.ids.StyleableIds;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import app.ui3.ThemeAttributes;

public final class LineHeightTextView extends AppCompatTextView {
    /**
     * Set to 1 by the themed constructor and 0 by the label constructor; setTextAppearance adds
     * line-height handling only in mode 1. Any call that reaches setTextAppearance before this
     * final field is assigned reads 0 and takes the default branch.
     */
    public final byte mode;

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        this.mode = (byte) 1;
        Context themedContext = getContext();
        // The theme flag textAppearanceLineHeightEnabled, true when absent, turns all line-height
        // handling off when false.
        if (ThemeAttributes.getThemeBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int[] styleAttrs = StyleableIds.ratingAttrs;
            TypedArray viewAttrs = theme.obtainStyledAttributes(attributeSet, styleAttrs, android.R.attr.textViewStyle, 0);
            // Indices 1 and 2 are tried in order; -1 means neither gave a dimension.
            int viewLineHeight = LineHeightTextView.resolveLineHeight(themedContext, viewAttrs, 1, 2);
            viewAttrs.recycle();
            if (viewLineHeight == -1) {
                // Fall back to the line height of the referenced text appearance
                TypedArray appearanceRefAttrs = theme.obtainStyledAttributes(attributeSet, styleAttrs, android.R.attr.textViewStyle, 0);
                // Index 0 of the same attribute set holds a text appearance resource. A value of
                // -1 means none is set, and nothing more is done.
                int resourceId = appearanceRefAttrs.getResourceId(0, -1);
                appearanceRefAttrs.recycle();
                if (resourceId != -1) {
                    TypedArray appearanceAttrs = theme.obtainStyledAttributes(resourceId, StyleableIds.searchViewAttrs);
                    int appearanceLineHeight = LineHeightTextView.resolveLineHeight(getContext(), appearanceAttrs, 1, 2);
                    appearanceAttrs.recycle();
                    // Only a non-negative result is applied, so an appearance without a line
                    // height leaves the current one in place.
                    if (appearanceLineHeight >= 0) {
                        setLineHeight(appearanceLineHeight);
                    }
                }
            }
        }
    }

    public LineHeightTextView(Context context) {
        super(context);
        this.mode = (byte) 0;
        // Label setup: 12sp text without font padding in the accent color, padded 8 by 4 dp, on a
        // 6dp rounded background of the accent at alpha 24 out of 255, and hidden until bound.
        setTextSize(12.0f);
        setIncludeFontPadding(false);
        setTextColor(AccentColors.getAccentColor());
        setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(4), ColorUtils.dipToPx(8), ColorUtils.dipToPx(4));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(AccentColors.getAccentColor(), 24));
        gradientDrawable.setCornerRadius(ColorUtils.dipToPx(6));
        setBackground(gradientDrawable);
        setVisibility(8);
    }

    /**
     * Returns the first non-negative pixel size among the given indices, or -1. A value of type 2
     * (TypedValue.TYPE_ATTRIBUTE) is a theme attribute reference and is resolved through the
     * context's theme; any other value is read directly as a dimension. For example, with indices
     * 1 and 2, an unset index 1 yields -1 and the loop moves on to index 2.
     */
    public static int resolveLineHeight(Context context, TypedArray typedArray, int... indices) {
        int lineHeight = -1;
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            TypedValue typedValue = new TypedValue();
            if (typedArray.getValue(indices[i], typedValue) && typedValue.type == 2) {
                TypedArray lineHeightAttrs = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                lineHeight = lineHeightAttrs.getDimensionPixelSize(0, -1);
                lineHeightAttrs.recycle();
            } else {
                lineHeight = typedArray.getDimensionPixelSize(indices[i], -1);
            }
        }
        return lineHeight;
    }

    public static LineHeightTextView addTo(LinearLayout parent, JSONObject data) {
        LineHeightTextView view = new LineHeightTextView(parent.getContext());
        // Wrap-content size with an 8dp bottom margin. The label is bound at once, so it starts
        // hidden for public posts.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.bottomMargin = ColorUtils.dipToPx(8);
        parent.addView(view, params);
        view.bindSummary(data);
        return view;
    }

    public void bindSummary(JSONObject postData) {
        String visibility;
        // A null post counts as public and so hides the label.
        if (postData == null) {
            visibility = "public";
        } else {
            visibility = ProfileCache.normalizeVisibility(postData.optString("visibility"));
        }
        setText(ProfileCache.visibilityLabel(visibility));
        // The label text is set in both cases, but only a non-public visibility makes the view
        // VISIBLE; every other value makes it GONE.
        boolean visible = !"public".equals(visibility);
        setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setTextAppearance(Context context, int textAppearanceResId) {
        switch (this.mode) {
            case 1:
                super.setTextAppearance(context, textAppearanceResId);
                // In mode 1, the appearance's own line height, read the same way as in the
                // constructor, replaces whatever the superclass applied.
                boolean lineHeightEnabled = ThemeAttributes.getThemeBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
                if (lineHeightEnabled) {
                    TypedArray attrs = context.getTheme().obtainStyledAttributes(textAppearanceResId, StyleableIds.searchViewAttrs);
                    int lineHeight = LineHeightTextView.resolveLineHeight(getContext(), attrs, 1, 2);
                    attrs.recycle();
                    if (lineHeight >= 0) {
                        setLineHeight(lineHeight);
                    }
                }
                break;
            default:
                super.setTextAppearance(context, textAppearanceResId);
                break;
        }
    }
}

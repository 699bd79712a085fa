/*
 * Builds a tag row: a container that wraps its children onto new lines, and the rounded text tags
 * placed in it. Each tag carries its own margin params, so the gaps between tags come from the
 * tags and not from the container.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.search.view.TextFlowLayout;

/**
 * 标签行：换行排布的容器，和其中的圆角文字标签
 */
public final class TagViews {

    private TagViews() {
    }

    /** 标签换行容器，子项宽度不超过一行 */
    public static TextFlowLayout createFlowLayout(Context context) {
        return new TextFlowLayout(context);
    }

    /** 同 createFlowLayout */
    public static ViewGroup createFlow(Context context) {
        return createFlowLayout(context);
    }

    /**
     * 单个标签：文字颜色 textColor，圆角背景 backgroundColor，单行截断；点击交给 listener
     */
    public static TextView createTag(Context context, String text, int textColor, int backgroundColor,
            View.OnClickListener listener) {
        // Sizes given in dp are turned into px with the screen density; at density 2.0, for
        // example, the padding is 24 by 12 px and the corner radius is 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setTextColor(textColor);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        // With font padding off, the 6dp vertical padding is the whole gap above and below the
        // text.
        tag.setIncludeFontPadding(false);
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(6 * density);
        tag.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(14 * density);
        tag.setBackground(background);
        // Margin params let the container read the 8dp right and bottom gaps, and WRAP_CONTENT
        // keeps each tag only as wide as its text.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Math.round(8 * density);
        params.bottomMargin = Math.round(8 * density);
        tag.setLayoutParams(params);
        tag.setOnClickListener(listener);
        return tag;
    }

    /** 同 createTag */
    public static TextView createTagView(Context context, String text, int textColor, int backgroundColor,
            View.OnClickListener listener) {
        return createTag(context, text, textColor, backgroundColor, listener);
    }
}

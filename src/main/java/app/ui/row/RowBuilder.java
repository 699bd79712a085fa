/*
 * Builds or refreshes a card row: a bold, single-line title on the left and an optional detail
 * area on the right, holding a detail text and an arrow icon. If the card's first child is not a
 * LinearLayout, the card is cleared and the tree wrapper > titleRow > [titleView, detailRow >
 * [detailView, arrow]] is built once. Every call then finds these views by child index and rebinds
 * text, colors, click handling and content description. The same card can be passed again to
 * update a row without rebuilding it.
 */
package app.ui.row;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import app.theme.ColorUtils;
import com.talverex.sailboat.R;

public final class RowBuilder {

	public static LinearLayout buildSettingRow(Context context, MaterialCardView container, String title, String detail, int titleColor, int detailColor, View.OnClickListener clickListener) {
        // Only the first child's type is checked, so the index lookups below assume the wrapper
        // was built by this method.
        LinearLayout wrapper = (container.getChildAt(0) instanceof LinearLayout) ? (LinearLayout) ((LinearLayout) container.getChildAt(0)) : null;
        if (wrapper == null) {
            // Anything the card held before is discarded.
            container.removeAllViews();
            wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.VERTICAL);

            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(14), ColorUtils.dipToPx(12), ColorUtils.dipToPx(2));
            TextView titleView = new TextView(context);
            titleView.setTextSize(15);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setIncludeFontPadding(false);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // Width 0 with weight 1 gives the title the space the detail area leaves, so a long
            // title is cut with an ellipsis instead of pushing the detail out.
            titleRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout detailRow = new LinearLayout(context);
            detailRow.setGravity(Gravity.CENTER_VERTICAL);
            detailRow.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(3), 0, ColorUtils.dipToPx(3));
            TextView detailView = new TextView(context);
            detailView.setTextSize(13);
            detailView.setIncludeFontPadding(false);
            detailView.setSingleLine(true);
            detailRow.addView(detailView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView arr = new ImageView(context);
            arr.setImageResource(R.drawable.right);
            detailRow.addView(arr, new LinearLayout.LayoutParams(ColorUtils.dipToPx(18), ColorUtils.dipToPx(18)));
            titleRow.addView(detailRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			wrapper.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			container.addView(wrapper);
        }

        // Indices follow the addView order above: title at 0 and detail area at 1, detail text at
        // 0 and arrow at 1.
        LinearLayout titleRow = (LinearLayout) wrapper.getChildAt(0);
        TextView titleView = (TextView) titleRow.getChildAt(0);
		titleView.setText(title);
		titleView.setTextColor(titleColor);

        LinearLayout detailRow = (LinearLayout) titleRow.getChildAt(1);
		// An empty detail hides the whole detail area, arrow included. A null detail would throw
		// here.
		detailRow.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
        detailRow.setOnClickListener(clickListener);
		// With no listener, the detail area neither takes taps nor takes focus.
		detailRow.setClickable(clickListener != null);
		detailRow.setFocusable(clickListener != null);
		// Title and detail are joined with a full-width comma. For example, "Theme" and "Dark"
		// give "Theme，Dark".
		detailRow.setContentDescription(title + "，" + detail);
        TextView detailView = (TextView) detailRow.getChildAt(0);
		detailView.setText(detail);
		detailView.setTextColor(detailColor);
        ImageView arr = (ImageView) detailRow.getChildAt(1);
        // mutate keeps this tint from spreading to other drawables loaded from the same resource
        // that share its state.
        if (arr.getDrawable() != null) arr.getDrawable().mutate().setTint(detailColor);
		return wrapper;
    }
}

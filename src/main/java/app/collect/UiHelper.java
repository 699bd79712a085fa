package app.collect;

import static app.theme.Dimens.dpToPx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

/**
 * Builders for the rows of a vote view: text views, the row background and the row layout
 * parameters.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** A text view with the given text, size in sp and colour. */
    public static TextView createTextView(Context context, String text, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Counts and percentages use tabular digits on one line, ending at the column's end, so the
     * columns of all rows line up.
     */
    public static void styleNumberText(TextView textView) {
        textView.setFontFeatureSettings("tnum");
        textView.setSingleLine(true);
        textView.setGravity(Gravity.END);
    }

    /** The same rounded 6dp background as an option row, without the progress fill. */
    public static Drawable createItemBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getColor(R.color.Software_background));
        drawable.setCornerRadius(dpToPx(context, 6));
        return drawable;
    }

    /** Full width, wrapped height, 6dp below the row above. */
    public static LinearLayout.LayoutParams itemLayoutParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(context, 6);
        return params;
    }
}

package app.ui2;

import kotlin.jvm.internal.Ref;


import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the invite-code sheet: its text lines, their top margins, and the state shown when no
 * code can be offered.
 */
public final class InviteCodeHelper {

    private InviteCodeHelper() {
    }

    public static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A text line of the given size in sp and color, bold when asked. */
    public static TextView createText(Context context, String text, float sizeSp, int color, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }

    /** Full width, wrapped height, with a top margin in dp. */
    public static LinearLayout.LayoutParams marginParams(int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (topDp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        return params;
    }

    /**
     * Drops the shown code and its deadline, hides the code cells and puts message in the status
     * line. The button stays enabled, so the user can ask again.
     */
    public static void showFailure(Ref.ObjectRef codeHolder, Ref.LongRef expiryHolder, View codeContainer, TextView statusText, View submitButton, String message) {
        codeHolder.element = "";
        expiryHolder.element = 0L;
        codeContainer.setVisibility(View.GONE);
        statusText.setText(message);
        submitButton.setEnabled(true);
    }
}

/*
 * Builds and shows a loading dialog that cannot be cancelled: a transparent, centred, dimmed
 * window holding a rounded card with a spinner and a hidden cancel label. setupWindow styles a
 * dialog window and is applied both before and after show(). showLoadingDialog keeps the existing
 * dialog when one is showing or the activity is going away. dismissSafely closes a dialog while
 * swallowing any failure.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.MediaTaskRunnable;
import com.google.android.material.card.MaterialCardView;
import app.notifications.ClickHandler2;
import app.container.FlingAccessor;
import app.theme.ColorUtils;

import com.talverex.sailboat.R;

public abstract class DialogUtil {
    private static final int DIALOG_SIZE_DP = 90;
    private static final int PROGRESS_SIZE_DP = 40;

    public static void setupWindow(Window window, Context context) {
        if (window == null) {
            return;
        }

        Drawable transparentBackground = new ColorDrawable(0);
        window.setBackgroundDrawable(transparentBackground);
        // -2 is WRAP_CONTENT for both sides, 17 centres the window, and flag 2 turns on the
        // dimming behind it, whose strength dimAmount sets.
        window.setLayout(-2, -2);
        window.setGravity(17);
        window.addFlags(2);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // uiMode masked with 48 keeps the night bits; 32 means night mode, which gets the stronger
        // 0.48 dim.
        boolean isDarkMode = (context.getResources().getConfiguration().uiMode & 48) == 32;

        layoutParams.dimAmount = isDarkMode ? 0.48f : 0.3f;

        // setAttributes pushes the changed parameters back to the window.
        window.setAttributes(layoutParams);
    }

    public static void dismissSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        // Only a showing dialog is dismissed, and any exception from dismiss is swallowed so
        // callers need not guard against it.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns existingDialog unchanged, possibly null, when there is no context, when it is
     * already showing, or when the activity is finishing or destroyed; otherwise builds and shows
     * a new dialog.
     */
    public static Dialog showLoadingDialog(Context context, Dialog existingDialog) {
        if (context == null) {
            return existingDialog;
        }

        if (existingDialog != null && existingDialog.isShowing()) {
            return existingDialog;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return existingDialog;
            }
        }

        Dialog dialog = new Dialog(context);
        // Feature 1 drops the title bar and has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        // Neither back nor a touch outside closes it; the cancel label's handler is the only one
        // built around the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        FlingAccessor container = new FlingAccessor(context);
        int contentPadding = ColorUtils.dipToPx(4);

        container.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

        // The card is a 90 dp square, centred, with 20 dp corners and compatibility padding.
        MaterialCardView cardView = new MaterialCardView(context, null, R.attr.cardViewStyle);
        int cardSize = ColorUtils.dipToPx(DIALOG_SIZE_DP);

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardSize, cardSize);

        cardParams.gravity = 17;

        cardView.setLayoutParams(cardParams);
        cardView.setRadius(ColorUtils.dipToPx(20));
        cardView.setUseCompatPadding(true);

        boolean isDarkMode = (context.getResources().getConfiguration().uiMode & 48) == 32;
        int baseCardColor = context.getColor(R.color.Software_CardBackground);

        // The card colour is the theme's card background passed through surfaceColor with level 1
        // and the night flag.
        cardView.setCardBackgroundColor(ColorUtils.surfaceColor(baseCardColor, 1, isDarkMode));

        FrameLayout cardContent = new FrameLayout(context);

        cardView.addView(cardContent, new FrameLayout.LayoutParams(-1, -1));

        View spinner = ViewHelper.createProgressBar(context);
        spinner.setPadding(0, 0, 0, 0);

        int progressSize = ColorUtils.dipToPx(PROGRESS_SIZE_DP);
        FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(progressSize, progressSize);
        spinnerParams.gravity = 17;

        cardContent.addView(spinner, spinnerParams);

        TextView cancelLabel = new TextView(context);

        cancelLabel.setText("取消等待");
        cancelLabel.setTextSize(13.0f);
        cancelLabel.setTextColor(context.getColor(R.color.Software_text));
        cancelLabel.setGravity(17);
        // 8 is GONE, so the label starts hidden and takes no space.
        cancelLabel.setVisibility(8);
        cancelLabel.setFocusable(true);

        // The theme's selectableItemBackground gives touch feedback; the TypedArray is recycled
        // once read.
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        Drawable selectableDrawable = ta.getDrawable(0);
        cancelLabel.setBackground(selectableDrawable);
        ta.recycle();

        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-1, ColorUtils.dipToPx(48));
        // 80 pins the 48 dp label to the card bottom, with 6 dp side and bottom margins.
        labelParams.gravity = 80;

        labelParams.leftMargin = labelParams.rightMargin = ColorUtils.dipToPx(6);
        labelParams.bottomMargin = ColorUtils.dipToPx(6);

        cardView.addView(cancelLabel, labelParams);

        View.OnClickListener dismissOnClick = new ClickHandler2(dialog, (byte) 10);

        cancelLabel.setOnClickListener(dismissOnClick);

        // The container's content field receives the dialog, the card, the inner frame, the label
        // parameters and the label.
        container.content = new MediaTaskRunnable(dialog, cardView, cardContent, labelParams, cancelLabel, (byte) 1);
        container.addView(cardView);

        dialog.setContentView(container);

        Window window = dialog.getWindow();

        // setupWindow runs before show() and again on the window after it, so the styling is also
        // set on the shown window.
        setupWindow(window, context);
        dialog.show();

        Window finalWindow = dialog.getWindow();

        setupWindow(finalWindow, context);

        return dialog;
    }
}

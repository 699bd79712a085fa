/*
 * Builds the panel's views in code on each show and adds them over the activity's content view;
 * refresh copies title and message into them, and the buttons and scrim close the panel through
 * dismiss. The showing flag guards both show and dismiss, and the view fields hold the current
 * panel from show until dismiss's fade-out ends and clears them, after which onDismiss runs.
 */
package app.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

/**
 * A confirmation panel laid over the activity's content: a title, a message and up to two
 * buttons. Callers fill the public fields, then call show(). A button runs its listener and
 * closes the panel; a null listener only closes it. Tapping the scrim closes it as well.
 */
public class ConfirmDialog {
    public final Context context;

    public String title;
    public String message;
    public String positiveText;
    public View.OnClickListener positiveListener;
    public String negativeText;
    public View.OnClickListener negativeListener;
    /** Runs once the panel has been removed. */
    public Runnable onDismiss;

    /**
     * Set by show and cleared at the end of dismiss's fade; null whenever no panel is attached.
     */
    public FrameLayout rootView;
    public View panel;
    public TextView titleView;
    public TextView messageView;
    public LinearLayout buttonsView;
    /**
     * True from the moment show starts building until dismiss is called, so a second show or
     * dismiss in that span does nothing.
     */
    public boolean showing;

    /** The values a ParsedFields snapshot copies, in its field order. */
    public Object primaryText;
    public Object secondaryText;
    public Object tertiaryText;
    public Object quaternaryText;
    public Object kind;
    public Object extraText;
    public Object primaryFlag;
    public Object secondaryFlag;
    public Object tertiaryFlag;
    public Object primaryNumber;
    public Object secondaryNumber;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Walks the ContextWrapper chain through base contexts; returns null when the chain ends at a
     * context that is neither an Activity nor a wrapper.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Scales by the display density and truncates; at density 2.75, dp(22) is 60.5 and becomes 60.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void show() {
        Activity activity = findActivity(context);
        // A finishing or destroyed activity, or a context with no activity behind it, gets no
        // panel.
        if (showing || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        showing = true;

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x66000000);
        // A clickable scrim takes every tap outside the panel, so the views below do not receive
        // them, and closes the panel.
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // Clickable so taps on the panel itself stop here and do not reach the scrim's dismiss
        // listener.
        box.setClickable(true);
        int padding = dp(22);
        box.setPadding(padding, padding, padding, dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(activity.getColor(R.color.Software_CardBackground));
        background.setCornerRadius(dp(24));
        box.setBackground(background);

        TextView titleText = new TextView(activity);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(activity.getColor(R.color.Software_text));
        box.addView(titleText);

        TextView messageText = new TextView(activity);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        messageText.setTextColor(activity.getColor(R.color.Software_text));
        messageText.setAlpha(0.75F);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(10);
        box.addView(messageText, messageParams);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(18);
        box.addView(buttons, buttonsParams);
        // Negative first, so the positive button sits at the end of the row.
        addButton(buttons, negativeText, negativeListener, false);
        addButton(buttons, positiveText, positiveListener, true);

        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        int margin = dp(16);
        boxParams.setMargins(margin, margin, margin, margin);
        root.addView(box, boxParams);

        rootView = root;
        panel = box;
        titleView = titleText;
        messageView = messageText;
        buttonsView = buttons;
        // Runs after the view fields are set, since refresh reads them; before that it changes
        // nothing.
        refresh();

        content.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The panel rises from below its resting place while the scrim fades in.
        root.setAlpha(0.0F);
        root.animate().alpha(1.0F).setDuration(200L).start();
        // Each dp call rounds down separately; at density 2 the panel starts 80 + 400 = 480 px
        // below its place.
        box.setTranslationY(dp(40) + dp(200));
        box.animate().translationY(0.0F).setDuration(250L).start();
    }

    private void addButton(LinearLayout row, String text, View.OnClickListener listener, boolean primary) {
        // A null or empty label adds no button; with both empty the row stays, empty, under its
        // margin.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(row.getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        button.setTypeface(primary ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        button.setTextColor(row.getContext().getColor(R.color.Software_text));
        button.setAlpha(primary ? 1.0F : 0.7F);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        button.setOnClickListener(v -> {
            // The panel is closed first, so the listener sees showing false and may call show
            // again.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        row.addView(button);
    }

    /** Puts the current title and message into the shown views; an empty one is hidden. */
    public void refresh() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        FrameLayout root = rootView;
        // Nothing to fade when no root was kept; showing is already false.
        if (root == null) {
            return;
        }
        root.animate().alpha(0.0F).setDuration(180L).withEndAction(() -> {
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            // If show ran again during the fade, rootView is a newer panel; its views stay and
            // onDismiss is left for its own dismiss.
            if (rootView != root) {
                return;
            }
            rootView = null;
            panel = null;
            titleView = null;
            messageView = null;
            buttonsView = null;
            // Read only now, so an onDismiss set during the fade still runs.
            Runnable callback = onDismiss;
            if (callback != null) {
                callback.run();
            }
        }).start();
    }
}

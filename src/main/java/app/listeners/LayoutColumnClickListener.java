/*
 * Opens the column count popup on the laboratory screen. It shows only on tablets and only once
 * the anchor text view exists; a click while the popup is showing closes it instead. The new popup
 * is stored in containerView with a DispatchRunnable of kind 4 as its dismiss action. That action
 * clears containerView only if it still holds this popup, so the toggle check sees the current
 * state. LaboratoryCallbacks is passed to show.
 */
package app.listeners;

import app.dispatch.MenuPopup;
import app.options.Option;
import app.session.SessionUtils;
import app.theme.AccentColors;
import app.ui2.MenuPopupFactory;
import app.ui3.OrientationUtils;

import android.view.View;

import com.talverex.sailboat.setting.LaboratoryActivity;

public final class LayoutColumnClickListener implements View.OnClickListener {
    public final LaboratoryActivity activity;
    /**
     * Passed unchanged to MenuPopupFactory.create together with limit.
     */
    public final int initialValue;
    public final int limit;

    public LayoutColumnClickListener(LaboratoryActivity labActivity, int initialValue, int limit) {
        this.activity = labActivity;
        this.initialValue = initialValue;
        this.limit = limit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultMode = LaboratoryActivity.DEFAULT_MODE;
        LaboratoryActivity labActivity = this.activity;
        if (labActivity.textView == null || !OrientationUtils.isTablet(labActivity)) {
            return;
        }
        // a second click on the anchor closes the open popup
        MenuPopup menuPopup = labActivity.containerView;
        if (menuPopup != null && menuPopup.isShowing()) {
            labActivity.containerView.dismiss(null);
            return;
        }
        // Passes the current column count as a string alongside the two options, whose values are
        // "2" and "3".
        MenuPopup menuPopup2 = MenuPopupFactory.create(labActivity,
                this.limit,
                this.initialValue,
                AccentColors.getAccentColor(),
                String.valueOf(SessionUtils.getPostColumnCount()),
                new Option[] {new Option("2\u5217", "2", (byte) 1), new Option("3\u5217", "3", (byte) 1)});
        menuPopup2.onDismissed = new DispatchRunnable(labActivity, menuPopup2, (byte) 4);
        labActivity.containerView = menuPopup2;
        menuPopup2.show(labActivity.textView, new LaboratoryCallbacks(labActivity));
    }
}

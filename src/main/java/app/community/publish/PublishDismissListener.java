/*
 * Undoes the dialog-time focus state when the publish dialog closes. It restores the container's
 * descendant focusability, puts focus back on the publish screen's focus view, asks for inset type
 * 8 to be shown, and clears the screen's dialog reference.
 */
package app.community.publish;

import androidx.core.view.WindowInsetsControllerCompat;

import android.content.DialogInterface;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class PublishDismissListener implements DialogInterface.OnDismissListener {

    public final ViewGroup container;
    public final int focusability;
    public final TopicPublish publish;

    public PublishDismissListener(TopicPublish publish, ViewGroup container, int focusability) {
        this.publish = publish;
        this.container = container;
        this.focusability = focusability;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Puts back the focusability value that was passed in at construction.
        container.setDescendantFocusability(focusability);
        // Focus moves to focusView before the controller built on that same view asks for the
        // insets to show.
        publish.focusView.setFocusableInTouchMode(true);
        publish.focusView.requestFocus();
        Window window = publish.getWindow();
        LinearLayout focusView = publish.focusView;
        WindowInsetsControllerCompat keyboardController = new WindowInsetsControllerCompat(window, focusView);
        int sdk = Build.VERSION.SDK_INT;
        // WindowInsetsControllerCompat picks its implementation by platform version; 8 is the IME
        // inset type
        keyboardController.show(8);
        publish.dialog = null;
    }
}

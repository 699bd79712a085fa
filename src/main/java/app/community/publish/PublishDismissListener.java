package app.community.publish;

import a43518.a27163_2;
import a43518.a482_2;
import a43518.a60035_2;

import android.content.DialogInterface;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

/**
 * Restores focus after a publish dialog closes, then drops the reference to that dialog.
 */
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
        // Puts back the focusability value passed in at construction.
        container.setDescendantFocusability(focusability);
        // In touch mode, requestFocus fails on a view that is not focusable in touch mode, so this
        // must come first.
        publish.focusView.setFocusableInTouchMode(true);
        publish.focusView.requestFocus();
        Window window = publish.getWindow();
        LinearLayout focusView = publish.focusView;
        a33703.a248_2 keyboardController = new a33703.a248_2(focusView);
        int sdk = Build.VERSION.SDK_INT;
        // Insets controller implementation depends on the platform version; 8 is the IME inset type
        (sdk >= 35 ? new a27163_2(window, keyboardController)
                : sdk >= 30 ? new a60035_2(window, keyboardController)
                : new a482_2(window, keyboardController)).a42688(8);
        // Cleared only after focus and keyboard handling are done.
        publish.currentDialog = null;
    }
}

package app.community.publish;

import a43518.a11129_2;
import a43518.a33456_2;
import a43518.a37441_2;
import a43518.a49029_2;
import a43518.a53145_2;

import a36523.a90_2;

import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.List;

/**
 * Reapplies the publish layout insets on every insets change and on every animation callback.
 */
public final class PublishInsetsCallback extends a53145_2 {

    public final a8399.a31674_2 insetsHolder;
    public final LinearLayout layout;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutTop;
    public final TopicPublish publish;
    public final View view;
    public final int[] location;
    public final int startX;
    public final int startY;

    public PublishInsetsCallback(int startX, int startY, a8399.a31674_2 insetsHolder, View view,
            LinearLayout layout, LinearLayout layoutTop, LinearLayout layoutBottom,
            TopicPublish publish, int[] location) {
        super(1);
        this.view = view;
        this.layout = layout;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.location = location;
        this.startX = startX;
        this.startY = startY;
        this.insetsHolder = insetsHolder;
        this.publish = publish;
    }

    @Override
    public final void a42688(a49029_2 animation) {
        // Without current insets there is nothing to lay out.
        a33456_2 insets = a37441_2.a42688(insetsHolder);
        if (insets == null) {
            return;
        }
        a11129_2 insetsCompat = insets.a42688;
        // The same layout call as in the other callback, so both paths position views identically.
        publish.applyInsets(view, layout, layoutTop, layoutBottom, insets,
                location, startX, startY, true);
        a90_2 statusBar = insetsCompat.a46990(2);
        a90_2 navigationBar = insetsCompat.a46990(8);
        // When type 8 is reported and its a64 exceeds that of type 2, stop before touching
        // cancelable.
        if (insetsCompat.a11688(8)
                && navigationBar.a64 > statusBar.a64) {
            return;
        }
        // Only an animation whose type mask includes bit 8 makes the screen non-cancelable.
        // Nothing here sets it back to true.
        if ((animation.a42688.a64() & 8) != 0) {
            publish.cancelable = false;
        }
    }

    @Override
    public final a33456_2 a90(a33456_2 insets, List list) {
        // Insets are returned unchanged, so they are not consumed.
        publish.applyInsets(view, layout, layoutTop, layoutBottom, insets,
                location, startX, startY, true);
        return insets;
    }
}

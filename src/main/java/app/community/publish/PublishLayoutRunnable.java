/*
 * Makes a deferred call to TopicPublish.applyOffset for one view and layout; this is the runnable
 * that the layout-change listener's kind 0 reposts. Both type branches make the same call. The
 * position array is kept by reference and position[0] is read only when the runnable runs, so it
 * sees the latest value written into the shared array.
 */
package app.community.publish;

import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class PublishLayoutRunnable implements Runnable {

    public final LinearLayout layout;
    public final View view;
    public final int[] position;
    public final byte type;

    public PublishLayoutRunnable(TopicPublish publish, View view, LinearLayout layout, int[] position, byte type) {
        this.type = type;
        this.view = view;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 -> TopicPublish.applyOffset(view, layout, position[0]);
            default -> TopicPublish.applyOffset(view, layout, position[0]);
        }
    }
}

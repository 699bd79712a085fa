/*
 * Refreshes a DiscussionImageLayout from a posted task. Kind 0 works only in single-image mode: it
 * finds the SizedImageView tagged on the gallery's first grandchild and reruns its layout. Any
 * other kind calls relayoutChildren(0).
 */
package app.discussion.image;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutRefreshTask implements Runnable {
    public final DiscussionImageLayout gallery;
    public final byte kind;

    public LayoutRefreshTask(DiscussionImageLayout gallery, byte kind) {
        this.kind = kind;
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Each step checks child counts and types, so an empty gallery or a differently
                // built child is skipped without error.
                if (gallery.postDetailSingleImageMode && gallery.getChildCount() != 0) {
                    View child = gallery.getChildAt(0);
                    if (child instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) child;
                        if (vg.getChildCount() != 0) {
                            Object tag = vg.getChildAt(0).getTag();
                            if (tag instanceof SizedImageView) {
                                ((SizedImageView) tag).updateLayout();
                            }
                        }
                    }
                }
                break;
            default:
                gallery.relayoutChildren(0);
                break;
        }
    }
}

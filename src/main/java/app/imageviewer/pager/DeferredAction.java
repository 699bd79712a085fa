/*
 * Posts deferred work back onto a ZoomImageView. Kinds 0 and 1, which ZoomImageView posts on
 * attach and when it becomes visible, start its animated GIF drawable. Any other kind applies the
 * pending viewport state, schedules the layout pass and starts any pending transition, in that
 * order.
 */
package app.imageviewer.pager;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final ZoomImageView target;

    public DeferredAction(ZoomImageView zoomImageView, byte b) {
        this.kind = b;
        this.target = zoomImageView;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ZoomImageView zoomImageView = this.target;
        switch (b) {
            case 0:
            case 1:
                zoomImageView.startAnimatedDrawable();
                return;
            default:
                zoomImageView.applyPendingState();
                zoomImageView.scheduleLayoutPass();
                zoomImageView.runPendingAnimation();
                return;
        }
    }
}

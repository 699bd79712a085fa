/*
 * A deferred, non-animated GalleryPager height refresh. The action byte marks where it was posted
 * from, but every branch runs the same update.
 */
package app.discussion.image;

public final class HeightUpdateTask implements Runnable {
    public final GalleryPager pager;
    public final byte action;

    public HeightUpdateTask(GalleryPager pager, byte action) {
        this.action = action;
        this.pager = pager;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> pager.updateHeight(false);
            case 1 -> pager.updateHeight(false);
            default -> pager.updateHeight(false);
        }
    }
}

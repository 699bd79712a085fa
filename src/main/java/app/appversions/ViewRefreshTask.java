/*
 * Deferred layout of a gallery item: it calls layoutItem on the AppPosterGallery only if the
 * holder still shows the same position and name it had when the task was posted.
 */
package app.appversions;

public final class ViewRefreshTask implements Runnable {
    public final app.appversions.FrameItemHolder holder;
    public final int flags;
    public final int position;
    public final app.appversions.AppPosterGallery listener;
    public final String userId;

    public ViewRefreshTask(final app.appversions.FrameItemHolder holder, final int position,
                               final String userId, final app.appversions.AppPosterGallery listener, final int flags) {
        this.holder = holder;
        this.position = position;
        this.userId = userId;
        this.listener = listener;
        this.flags = flags;
    }

    @Override
    public final void run() {
        final app.appversions.FrameItemHolder holder = this.holder;
        final int currentPos = this.position;

        // A holder recycled for another position or name in the meantime is skipped, so the view
        // is never laid out with another item's position.
        if (holder.position == currentPos && app.text.StringUtils.equal(holder.name, this.userId)) {
            final android.view.View view = holder.itemView;

            view.getClass();
            final int defaultOffset = app.appversions.AppPosterGallery.defaultOffset;
            // The captured flags are passed through unchanged.
            this.listener.layoutItem(view, currentPos, this.flags);
        }
    }
}

/*
 * Runs work posted to the next animation frame. Kinds 0 and 1 call PagerUtils.setPageWithRetry
 * again with the attempt count raised by one, so that method's limit of 8 retries ends the chain.
 * Any other kind treats target as a SurfaceEdge and writes page and attempt into its
 * mRotationDegrees and mTargetRotation fields through Internals. It then calls
 * notifyTransformationInfoUpdate only when at least one value differed.
 */
package app.order;

import androidx.camera.core.processing.SurfaceEdge;
import app.reflect.Internals;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Kinds 0 and 1 retry setting the page of a {@link ContentPager}; any other kind
 * stores the two values in a {@link Bounds} and refreshes it when one of them changed.
 */
public final class PageScrollTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final int page;
    public final int attempt;

    public PageScrollTask(byte kind, int page, int attempt, Object target) {
        this.kind = kind;
        this.target = target;
        this.page = page;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int attempt = this.attempt;
        int page = this.page;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Passing attempt + 1 makes each repost count, so a task posted with 7 reruns with
                // 8, and setPageWithRetry posts nothing further once retries reaches 8.
                PagerUtils.setPageWithRetry((ViewPager2) target, page, attempt + 1);
                break;
            case 1:
                PagerUtils.setPageWithRetry((ViewPager2) target, page, attempt + 1);
                break;
            default:
                // In this branch, page carries the rotation degrees and attempt carries the target
                // rotation.
                SurfaceEdge bounds = (SurfaceEdge) target;
                boolean changed = false;
                if ((int) Internals.get(bounds, "mRotationDegrees") != page) {
                    Internals.set(bounds, "mRotationDegrees", page);
                    changed = true;
                }
                if ((int) Internals.get(bounds, "mTargetRotation") != attempt) {
                    Internals.set(bounds, "mTargetRotation", attempt);
                    changed = true;
                }
                if (changed) {
                    Internals.call(bounds, "notifyTransformationInfoUpdate");
                    break;
                }
                break;
        }
    }
}

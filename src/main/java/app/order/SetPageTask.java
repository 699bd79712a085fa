package app.order;

import androidx.viewpager2.widget.ViewPager2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link Runnable} posted after a fling. Kind 0 starts a fake drag and the spring
 * scroll to the target page; kind 1 posts a new kind 0 task with one more retry.
 */
public final class SetPageTask implements Runnable {
    public final byte kind;
    public final int generation;
    public final ViewPager2 pager;
    public final RecyclerView recycler;
    public final float flingVelocity;
    public final long eventTime;
    public final int targetPage;
    public final int retries;

    public SetPageTask(int generation, ViewPager2 pager, RecyclerView recycler, float flingVelocity, long eventTime, int targetPage, int retries) {
        this.kind = (byte) 0;
        this.generation = generation;
        this.pager = pager;
        this.recycler = recycler;
        this.flingVelocity = flingVelocity;
        this.eventTime = eventTime;
        this.targetPage = targetPage;
        this.retries = retries;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // This is a deferred scroll action. A per-pager drag count tracks its validity.
                // A new drag sequence increments this ID. If the ID has changed, it means
                // a new touch has started, and this task is now obsolete.
                Integer currentGeneration = PagerUtils.dragCounts.get(this.pager);
                // A pager with no count yet reads as 0, the same default SwipeTouchListener uses
                // when it captured the generation.
                int effectiveGeneration = (currentGeneration == null) ? 0 : currentGeneration;
                
                if (this.generation != effectiveGeneration) {
                    return; // Task is obsolete, do nothing.
                }
                
                // Stop the recycler's scroll and any earlier spring or fake drag, so beginFakeDrag
                // starts from the current position.
                this.recycler.stopScroll();
                PagerUtils.cancelAnimation(this.pager);
                boolean started = this.pager.beginFakeDrag();

                if (started) {
                    // animated = true makes animatePageScroll start with the fling velocity. The
                    // state is registered first so cancelAnimation can stop it.
                    AnimationState state = new AnimationState();
                    state.animated = true;
                    state.velocity = this.flingVelocity;
                    state.startTime = this.eventTime;
                    PagerUtils.animations.put(this.pager, state);
                    PagerUtils.animatePageScroll(this.pager, state, this.targetPage);
                } else {
                    // Retries 0 and 1 go through a kind 1 task (one animation frame, then one
                    // post). At 2 the page is set without animation.
                    if (this.retries < 2) {
                        // Generation and target page trade places here; the kind 1 task swaps them back.
                        SetPageTask retryTask = new SetPageTask(
                                this.pager,
                                this.recycler,
                                this.targetPage,
                                this.flingVelocity,
                                this.eventTime,
                                this.generation,
                                this.retries
                        );
                        // The retry keeps the generation, so a new touch during the wait still
                        // makes it obsolete.
                        this.pager.postOnAnimation(retryTask);
                    } else {
                        PagerUtils.setPageWithRetry(this.pager, this.targetPage, 0);
                    }
                }
                break;
            case 1:
                this.pager.post(new SetPageTask(
                        this.targetPage,
                        this.pager,
                        this.recycler,
                        this.flingVelocity,
                        this.eventTime,
                        this.generation,
                        this.retries + 1
                ));
                break;
        }
    }

    public SetPageTask(ViewPager2 pager, RecyclerView recycler, int generation, float flingVelocity, long eventTime, int targetPage, int retries) {
        this.kind = (byte) 1;
        this.pager = pager;
        this.recycler = recycler;
        this.generation = generation;
        this.flingVelocity = flingVelocity;
        this.eventTime = eventTime;
        this.targetPage = targetPage;
        this.retries = retries;
    }
}

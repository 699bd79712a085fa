/*
 * Runnable that swaps text between two stacked TextViews. Each run puts the next string on the
 * hidden view, then over a 340 ms animation slides it up from one line below while fading it in.
 * currentView and nextView alternate between the two views, and index tracks which string is
 * shown. running blocks overlapping runs and cancelled stops new ones. The end listener receives
 * the handler and this runnable.
 */
package app.galaxy.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import java.util.List;

import app.lang.Equality;
import kotlin.jvm.internal.Ref;

public final class TextFlipper implements Runnable {
    public TextView currentView;
    public final TextView firstView;
    public final TextView secondView;
    public final List texts;
    public final PathInterpolator interpolator;
    public final Handler handler;
    public TextView nextView;
    /**
     * volatile, so a cancel set on another thread is seen by run.
     */
    public volatile boolean cancelled;
    public boolean running;
    public int index;
    public ValueAnimator animator;

    public TextFlipper(TextView firstView, TextView secondView, List texts, PathInterpolator interpolator, Handler handler) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.texts = texts;
        this.interpolator = interpolator;
        this.handler = handler;
        this.currentView = firstView;
        this.nextView = secondView;
    }

    public final float measureMaxHeight() {
        TextView v1 = this.firstView;
        TextView v2 = this.secondView;
        // Takes the largest of both view heights and both line heights. Before layout, when the
        // heights are 0, the line height still gives a usable distance.
        int[] candidates = new int[]{v2.getHeight(), v1.getLineHeight(), v2.getLineHeight()};
        int maxH = v1.getHeight();
        for (int i2 = 0; i2 < 3; i2++) {
            maxH = Math.max(maxH, candidates[i2]);
        }
        // The result is at least 1 px, so the slide distance is never zero.
        return maxH < 1 ? 1 : maxH;
    }

    @Override
    public final void run() {
        // Returns while an animation is still running or after cancellation.
        if (this.cancelled || this.running) {
            return;
        }
        this.running = true;
        final int prevIndex = this.index;
        int size = this.texts.size();
        // The index wraps around: with 3 texts, index 2 goes to 0. With a single text it stays at
        // 0.
        final int nextIndex = size <= 1 ? 0 : (prevIndex + 1) % size;
        final TextView currentView = this.currentView;
        final TextView newView = this.nextView;
        final float translateY = measureMaxHeight();
        // The incoming view starts one line below, fully transparent
        newView.setText((CharSequence) this.texts.get(nextIndex));
        newView.setTranslationY(translateY);
        newView.setAlpha(0.0f);
        // Mutable holder that is handed to the end listener.
        final Ref.BooleanRef completed = new Ref.BooleanRef();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        PathInterpolator interp = this.interpolator;
        Handler h = this.handler;
        animator.setDuration(340);
        animator.setInterpolator(interp);
        animator.addUpdateListener(new CrossfadeListener(translateY, currentView, newView));
        animator.addListener(new CrossfadeAnimListener(completed, this, currentView, translateY, newView, nextIndex, h, this));
        animator.start();
        this.animator = animator;
    }
}

/*
 * Shared spring update listener whose tag selects what the value drives: 0 the menu blur radius, 1
 * an edge displacement of an overscrolling RecyclerView, 2 a press scale, any other tag a
 * ViewPager2 fake drag. target and extra are cast per tag, so they must match the tag the creator
 * passed.
 */
package app.dispatch;

import app.galaxy.ui.TaskRunner;

import androidx.viewpager2.widget.ViewPager2;

import app.largetitle.PressScaleListener;

import app.grid.EdgeEffectHelper;
import app.grid.OverscrollRecyclerView;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.View;

public final class TaggedUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {

    public final byte tag;

    public final Object target;

    public final Object extra;

    public TaggedUpdateListener (Object target, Object extra, byte tag) {
        this.tag = tag;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float v, float v2) {
        switch (tag) {
            case 0 -> ((MenuPopup) target).applyBlur((View) extra, v);
            case 1 -> {
                EdgeEffectHelper helper = (EdgeEffectHelper) target;
                OverscrollRecyclerView rv = (OverscrollRecyclerView) extra;
                helper.displacement = v;
                helper.pendingDistance = v2;
                // Translation is the sum of both edges' displacements, so either edge updating
                // moves the list by the combined amount.
                rv.setTranslationX(rv.leftEdge.displacement + rv.rightEdge.displacement);
            }
            case 2 -> {
                PressScaleListener listener = (PressScaleListener) target;
                TaskRunner releaseAction = (TaskRunner) extra;
                listener.progress = v;
                listener.applyScale();
                releaseAction.run();
                // Once a release is pending, the press has ended and progress is at least 0.95,
                // the flag is cleared and animateSpring(false) starts once.
                if (listener.pendingRelease && !listener.pressed && listener.progress >= 0.95f) {
                    listener.pendingRelease = false;
                    listener.animateSpring(false);
                }
            }
            default -> {
                ViewPager2 pager = (ViewPager2) target;
                float[] last = (float[]) extra;
                // last[0] holds the previous value, so only the change since the last frame is
                // dragged; e.g. values 10 then 25 drag by 15.
                if (pager.isFakeDragging()) {
                    pager.fakeDragBy(v - last[0]);
                    last[0] = v;
                }
            }
        }
    }
}

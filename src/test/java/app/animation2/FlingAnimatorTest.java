/*
 * Checks FlingAnimator's settle and fling rules: a value of -40 set by setVelocity stays put when
 * settled, 0.3 snaps to zero, and a fling of 0.8 from 0.3 launches no job and sets no target.
 */
package app.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import app.flow.FlowDispatcher;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fling box's stretch rules. Each test writes the animator's state inside a snapshot of its
 * own, dropped afterwards, so nothing reaches the global state other tests compose with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlingAnimatorTest {

    /**
     * The animator's scope supplies only the empty coroutine context, so no dispatcher or job
     * comes from the test.
     */
    private final FlowDispatcher scope = () -> EmptyCoroutineContext.INSTANCE;

    private static void inSnapshot(Runnable body) {
        // Neither a read observer nor a write observer is attached to this snapshot.
        MutableSnapshot snapshot = Snapshot.Companion.takeMutableSnapshot(null, null);
        try {
            snapshot.enter(() -> {
                body.run();
                return Unit.INSTANCE;
            });
        } finally {
            // Disposing in finally drops the snapshot even when an assertion throws; it is never
            // applied, so its writes never leave it.
            snapshot.dispose();
        }
    }

    @Test
    public void aStoppedStretchStaysWhereItStandsAndASmallOneSnapsToRest() {
        inSnapshot(() -> {
            // Content may stretch 160 px at most.
            FlingAnimator animator = new FlingAnimator(160f, scope);
            animator.setVelocity(-40f);
            animator.settle();
            assertEquals(-40f, animator.finalValue, 0f);
            assertEquals(-40f, animator.velocity.getFloatValue(), 0f);

            animator.setVelocity(0.3f);
            animator.settle();
            assertEquals(0f, animator.finalValue, 0f);
            assertEquals(0f, animator.velocity.getFloatValue(), 0f);
        });
    }

    @Test
    public void aSlowFlingNearRestLaunchesNothing() {
        inSnapshot(() -> {
            FlingAnimator animator = new FlingAnimator(160f, scope);
            animator.setVelocity(0.3f);
            // The value 0.3 is close enough to rest that this fling is expected to snap it to 0
            // and leave job null and hasTarget false.
            animator.fling(0.8f);
            assertEquals(0f, animator.velocity.getFloatValue(), 0f);
            assertNull(animator.job);
            assertFalse(animator.hasTarget);
        });
    }
}

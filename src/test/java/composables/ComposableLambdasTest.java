/*
 * Composes a ComposeView whose content reads a MutableState and records each lambda that
 * ComposableLambdas.create returns. It then changes the state to force a second composition and
 * requires both records to be one object.
 */
package composables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ComposeView;

import content.ContentLambda;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A lambda made through ComposableLambdas is the same instance on each composition of its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposableLambdasTest {

    @Test
    public void recompositionKeepsTheLambda() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Under structural equality 1 differs from 0, so setValue(1) counts as a change and
        // invalidates the content.
        MutableState<Integer> count = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        List<ContentLambda> made = new ArrayList<>();
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view);
        view.setContent((Function2<Composer, Integer, Unit>) (composer, changed) -> {
            // Reading count makes a new count compose this content again.
            count.getValue();
            // A new block is made on each composition, so the sameness checked below must come
            // from create, not from the block.
            Function2<Composer, Integer, Unit> block = (c, f) -> Unit.INSTANCE;
            made.add(ComposableLambdas.create(1570621695, block, composer));
            return Unit.INSTANCE;
        });
        // The first idle runs the initial composition, leaving one lambda in made.
        shadowOf(Looper.getMainLooper()).idle();
        count.setValue(1);
        // Delivers the write to the global snapshot's observers now, so the recomposer schedules
        // the content without waiting for a later apply.
        Snapshot.Companion.sendApplyNotifications();
        // 100 ms gives the frame clock time to run the recomposition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, made.size());
        assertSame(made.get(0), made.get(1));
    }
}

/*
 * The first test checks that RectTracker runs the callbacks chained under a marked id once per
 * dispatch on the main looper and skips cancelled ones. The second uses PostActionListener as a
 * comparator over proxy ItemLayouts. The register helper writes straight into
 * tracker.callbacks.entries: the map's value is the chain's head and later entries are appended
 * through next. The test expects callbacks to fire in registration order.
 */
package rect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.community.PostActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RectTrackerTest {

    private static RectCallbackEntry register(RectTracker tracker, int id, Function1 callback) {
        RectCallbackEntry entry = new RectCallbackEntry(tracker.callbacks, id, null, callback);
        RectCallbackEntry head = (RectCallbackEntry) tracker.callbacks.entries.get(id);
        if (head == null) {
            tracker.callbacks.entries.put(id, entry);
        } else {
            while (head.next != null) {
                head = head.next;
            }
            head.next = entry;
        }
        return entry;
    }

    @Test
    public void changedIdFiresItsChainOnceOnTheMainThreadAndCancelledEntriesDrop() {
        RectTracker tracker = new RectTracker();
        List<String> fired = new ArrayList<>();
        RectCallbackEntry first = register(tracker, 5, node -> { fired.add("a"); return Unit.INSTANCE; });
        register(tracker, 5, node -> { fired.add("b"); return Unit.INSTANCE; });
        register(tracker, 6, node -> { fired.add("other"); return Unit.INSTANCE; });

        // Only id 5 is marked updated, so the callback under id 6 must not run.
        tracker.rects.markUpdated(5, true);
        tracker.dirty = true;
        // Scheduling twice must still fire the chain only once, and nothing may fire until the
        // main looper is idled.
        tracker.scheduleDispatch();
        tracker.scheduleDispatch();
        assertEquals(0, fired.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b"), fired);

        first.cancel();
        fired.clear();
        // The id is marked and the tracker set dirty again for the second dispatch.
        tracker.rects.markUpdated(5, true);
        tracker.dirty = true;
        tracker.scheduleDispatch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b"), fired);
    }

    @Test
    public void itemsSortByTheirKeyIndexAscendingOrForStartBoundsDescending() {
        List<Object> keys = Arrays.asList("x", "y", "z");
        // keys::indexOf maps a key to its position: x to 0, y to 1, z to 2.
        measure.MeasureParams params = keys::indexOf;
        List<Object> items = new ArrayList<>();
        for (String key : new String[] {"y", "z", "x"}) {
            // Each proxy answers getKey with its key and returns null from every other method.
            items.add(java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {app.community.ItemLayout.class},
                    (proxy, method, args) -> method.getName().equals("getKey") ? key : null));
        }
        // With the byte 0 the list y, z, x sorts by index to x, y, z; with the byte 2 below it
        // sorts to z, y, x.
        items.sort(new PostActionListener(params, (byte) 0));
        assertEquals("x", ((app.community.ItemLayout) items.get(0)).getKey());
        assertEquals("z", ((app.community.ItemLayout) items.get(2)).getKey());
        items.sort(new PostActionListener(params, (byte) 2));
        assertEquals("z", ((app.community.ItemLayout) items.get(0)).getKey());
        assertEquals("x", ((app.community.ItemLayout) items.get(2)).getKey());
    }
}

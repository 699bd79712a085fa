package app.swipe;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A refresh started by pulling the list down shows in the refreshing field.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshTest {

    @Test
    public void pullSetsRefreshing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRefresh layout = new SwipeRefresh(activity);
        View list = new View(activity);
        layout.addView(list);
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        // The list is at its top and the user drags it down well past the trigger distance.
        layout.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL);
        layout.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        layout.onNestedScroll(list, 0, 0, 0, -2000);
        layout.onStopNestedScroll(list);
        assertTrue(layout.isRefreshing());
        assertTrue(layout.refreshing);
    }
}

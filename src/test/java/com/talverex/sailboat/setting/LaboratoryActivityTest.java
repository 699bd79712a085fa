package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.perf.PerformanceOverlay;
import app.ui.settings.ToggleSwitch;

import com.talverex.sailboat.materialColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: the laboratory's first switch shows the performance overlay over the screen, hides it
 * and shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryActivityTest {

    @Test
    public void performanceOverlayOnOffOn() throws Exception {
        // The application makes and registers its overlay only when none is set: one that an
        // earlier test's application left would follow that test's screens.
        materialColor app = (materialColor) RuntimeEnvironment.getApplication();
        if (PerformanceOverlay.instance == null || PerformanceOverlay.instance.context != app) {
            PerformanceOverlay.instance = new PerformanceOverlay(app);
            app.registerActivityLifecycleCallbacks(PerformanceOverlay.instance);
        }
        LaboratoryActivity activity = Robolectric.buildActivity(LaboratoryActivity.class).setup().get();
        idle();
        ToggleSwitch overlaySwitch = firstSwitch(activity.getWindow().getDecorView());
        // The switch tells the overlay at once; the looper is not run while the overlay's frame
        // callback keeps posting itself.
        for (boolean on : new boolean[] {true, false, true}) {
            overlaySwitch.performClick();
            assertEquals(on, activity.getSharedPreferences("laboratory", 0).getBoolean("performance_overlay", !on));
            View overlay = PerformanceOverlay.instance.overlayView;
            // Added to the window manager, the overlay's parent is its window's root.
            assertEquals(on, overlay.getParent() != null);
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(50);
    }

    private static ToggleSwitch firstSwitch(View view) {
        if (view instanceof ToggleSwitch) {
            return (ToggleSwitch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ToggleSwitch found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Opens the theme screen and finds the accent row by its label text, climbing to the first
 * ancestor that has a click listener, then clicks it to open the colour sheet in the same decor
 * view. It types a bad value and then a good hex value into the first EditText, pressing the apply
 * button each time. For the bad value it checks the field's error text and that AccentColors is
 * unchanged; for the good one it checks the stored colour, the toast and the text shown.
 */
package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.theme.AccentColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: the theme screen's custom accent colour sheet refuses a colour that is not six hex
 * digits and stores a valid one, which the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void customAccentColourIsCheckedStoredAndShown() throws Exception {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        idle();
        View row = find(activity.getWindow().getDecorView(), "自定义主题色");
        // The matched TextView may not be clickable itself, so the loop walks up its parents until
        // one has a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        // The sheet is laid over the screen's own window.
        View screen = activity.getWindow().getDecorView();
        // The sheet's hex field is taken to be the first EditText in depth-first order of the
        // decor view.
        EditText hex = first(screen);
        int before = AccentColors.getAccentColor();

        // "#12G" has only three digits and contains a non-hex G, so the error is set and the
        // colour keeps its value from before.
        hex.setText("#12G");
        find(screen, "应用").performClick();
        assertEquals("请输入 6 位十六进制颜色", String.valueOf(hex.getError()));
        assertEquals(before, AccentColors.getAccentColor());

        hex.setText("#2A9D8F");
        find(screen, "应用").performClick();
        idle();
        // "#2A9D8F" becomes 0xFF2A9D8F: the six digits with a full 0xFF alpha added.
        assertEquals(0xFF2A9D8F, AccentColors.getAccentColor());
        assertEquals("主题色已应用", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(screen, "#2A9D8F"));
    }

    private static void idle() throws InterruptedException {
        // Advances the looper 500 ms of virtual time, long enough for the sheet's work, then
        // sleeps 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(50);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first EditText found, or null.
     */
    private static EditText first(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = first(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

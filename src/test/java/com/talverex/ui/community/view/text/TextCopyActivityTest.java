/*
 * Tests the Compose text copy screen through its ViewRootForTest and its unmerged semantics tree.
 * The first test finds the node showing the "content" extra and long-presses its centre with
 * hand-built touch events while hold steps real time and the looper. It then sends Ctrl+C and
 * reads the clipboard. The second finds the back control by its content description and invokes
 * its semantics click action. idle runs every due task and forces layout, while hold runs only a
 * few tasks per step; findRoot, find and findClickable search the view and semantics trees.
 */
package com.talverex.ui.community.view.text;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 26: the text copy screen, opened as the post detail opens it (extra "content"), shows the
 * text; a long press selects it and copying puts it on the clipboard.
 * The long press is timed by a coroutine delay on real time, and while the finger is down the
 * selection magnifier asks for a frame on every frame, so the test sleeps and runs the main
 * looper a few tasks at a time until the finger is lifted. Copying is sent as the keyboard's
 * Ctrl+C, which the selection container handles with the same copy as its toolbar's item.
 * The back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TextCopyActivityTest {

    @Test
    public void showsTextAndCopiesSelection() throws Exception {
        String text = "Sailboat";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextCopyActivity.class).putExtra("content", text);
        Activity activity = Robolectric.buildActivity(TextCopyActivity.class, intent).setup().get();
        // The semantics queries below need the Compose root, which is found by walking the decor
        // view.
        ViewRootForTest root = findRoot(activity.getWindow().getDecorView());
        assertNotNull(root);
        // Two rounds of 50 ms sleep, 50 ms of looper time and a layout pass, so the first
        // composition is laid out before semantics are read.
        idle(root, 100);
        SemanticsNode shown = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        assertNotNull(shown);

        Rect bounds = shown.getBoundsInRoot();
        // The press lands on the centre of the text's bounds: for example left 0 and width 200
        // give x = 100.
        float x = bounds.getLeft() + bounds.getWidth() / 2;
        float y = bounds.getTop() + bounds.getHeight() / 2;
        View view = root.getView();
        // Down and up share this down time, which makes them one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(down, down, MotionEvent.ACTION_DOWN, x, y));
        // The finger stays down for 20 steps of 50 ms.
        hold(1000);
        view.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y));
        hold(300);
        idle(root, 300);

        long now = SystemClock.uptimeMillis();
        // Both the generic and the left Ctrl meta flags are set, as a left Ctrl key reports them.
        int ctrl = KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON;
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C, 0, ctrl));
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_C, 0, ctrl));
        idle(root, 300);

        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertNotNull(clip);
        // The first clip item must equal the whole text, so the long press selected all of
        // "Sailboat".
        assertEquals(text, String.valueOf(clip.getItemAt(0).getText()));
    }

    @Test
    public void backButtonClosesScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextCopyActivity.class).putExtra("content", "Sailboat");
        Activity activity = Robolectric.buildActivity(TextCopyActivity.class, intent).setup().get();
        ViewRootForTest root = findRoot(activity.getWindow().getDecorView());
        assertNotNull(root);
        idle(root, 100);
        // The back control has no text, so it is found by content description.
        SemanticsNode back = findClickable(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "返回");
        assertNotNull(back);
        AccessibilityAction<Function0<Boolean>> click = back.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        // The onClick semantics action is invoked directly, with no touch; findClickable returns
        // only nodes that have it.
        click.getAction().invoke();
        idle(root, 100);
        assertTrue(activity.isFinishing());
    }

    /** The clickable node holding the content description, or its nearest clickable ancestor. */
    private static SemanticsNode findClickable(SemanticsNode node, String description) {
        // getOrElseNullable yields null when the node has no content description.
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (descriptions != null && descriptions.contains(description)) {
            SemanticsNode at = node;
            // Climbs to the nearest node with an onClick action; if there is none, null is
            // returned as is and no other subtree is searched.
            while (at != null && !at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                at = at.getParent();
            }
            return at;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findClickable(child, description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a one-pointer finger event from the touchscreen at (x, y) with pressure and size 1;
     * down is the gesture's start time and at is this event's time.
     */
    private static MotionEvent touch(long down, long at, int action, float x, float y) {
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        pointer.id = 0;
        pointer.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1;
        coords.size = 1;
        return MotionEvent.obtain(down, at, action, 1, new MotionEvent.PointerProperties[] {pointer},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Real time passes; the main looper runs a few tasks each step, never idling to the end. */
    private static void hold(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 50) {
            Thread.sleep(50);
            // At most 5 tasks run per 50 ms step, and only while a task is queued, since a zero
            // next-task time means none; over 1000 ms that is at most 100 tasks.
            for (int t = 0; t < 5 && !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); t++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private static void idle(ViewRootForTest root, long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 50) {
            Thread.sleep(50);
            // After the sleep the looper runs the tasks due within 50 ms, and
            // measureAndLayoutForTest makes the semantics match the latest state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.measureAndLayoutForTest();
        }
    }

    /**
     * Depth-first search of the semantics tree for the node whose text equals the given text.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (text.equals(textOf(node))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String textOf(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only the first text entry is compared; a node without a Text property gives null, which
        // never matches.
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    /**
     * Depth-first search that returns the first ViewRootForTest, or null.
     */
    private static ViewRootForTest findRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

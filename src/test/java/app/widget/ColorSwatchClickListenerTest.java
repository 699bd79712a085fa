/*
 * Checks which views a ColorSwatchClickListener asks to lay out again when run. laidOut clears
 * each view's layout-request flag first, so a later requestLayout shows through isLayoutRequested.
 * Kind 2 must request layout on second and third but leave anchor alone. Kind 1 must request it on
 * anchor.
 */
package app.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorSwatchClickListenerTest {

    private static View laidOut(View view) {
        // layout() clears the pending-layout flag. Without this the later checks could not tell
        // whether the listener set it.
        view.measure(0, 0);
        view.layout(0, 0, 10, 10);
        return view;
    }

    @Test
    public void kindOneRelaysTheAnchorAndKindTwoTheInlineRow() {
        Context context = RuntimeEnvironment.getApplication();
        ColorPickerUtils helper = new ColorPickerUtils();
        helper.anchor = laidOut(new LinearLayout(context));
        helper.second = laidOut(new View(context));
        helper.third = laidOut(new View(context));
        // first and fourth stay null: they are skipped.

        new ColorSwatchClickListener(helper, (byte) 2).run();
        assertFalse(helper.anchor.isLayoutRequested());
        assertTrue(helper.second.isLayoutRequested());
        assertTrue(helper.third.isLayoutRequested());

        new ColorSwatchClickListener(helper, (byte) 1).run();
        assertTrue(helper.anchor.isLayoutRequested());
    }
}

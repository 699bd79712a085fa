/*
 * Sets each of three lambdas as a ComposeView's content, composes it on the main looper and
 * measures it within 400 by 400 at most, requiring a positive height. Each gets the default
 * TextStyle, soft wrap, unbounded maximum lines and a minimum of one line.
 */
package app.galaxy.render;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyResolver_androidKt;

import java.util.Collections;

import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The galaxy render lambdas compose foundation's text: each one set as a ComposeView's content
 * lays out a line of text with some height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextReplayTest {

    /**
     * setContentView attaches the view so that it composes; with AT_MOST on both sides the text
     * takes its natural height, capped at 400.
     */
    private static int heightOf(ComponentActivity activity, Function2 content) {
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view);
        view.setContent(content);
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }

    @Test
    public void lambdasComposeTheirText() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        TextStyle style = TextStyle.Companion.getDefault();
        // An AnnotatedString with an empty span list, so it carries no extra styling.
        AnnotatedString text = new AnnotatedString("Sailboat", Collections.emptyList());
        // overflow 1 is TextOverflow.Clip; minLines 1.
        assertTrue(heightOf(activity, new BarcodeDetectorInterface("Sailboat", Modifier.Companion, style, 1, true,
                Integer.MAX_VALUE, 1, 0)) > 0);
        assertTrue(heightOf(activity, new OnTabSelectedListener(text, Modifier.Companion, style, null, 1, true,
                Integer.MAX_VALUE, 1, Collections.emptyMap(), 0, 0)) > 0);
        // This lambda also needs a font family resolver, built here from the activity.
        assertTrue(heightOf(activity, new ChatScreen(Modifier.Companion, text, null, false, Collections.emptyMap(),
                style, 1, true, Integer.MAX_VALUE, 1,
                FontFamilyResolver_androidKt.createFontFamilyResolver(activity), null, 0, 0)) > 0);
    }
}

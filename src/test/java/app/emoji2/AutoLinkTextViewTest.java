/*
 * Checks that AutoLinkTextView keeps the clickability a caller's click listener gave it after
 * linked text is replaced by plain text.
 */
package app.emoji2;

import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoLinkTextViewTest {

    @Test
    public void plainTextAfterLinksKeepsTheCallersClickListener() {
        AutoLinkTextView view = new AutoLinkTextView(RuntimeEnvironment.getApplication());
        view.setOnClickListener(v -> { });
        SpannableString linked = new SpannableString("see example.org");
        // The span covers characters 4 to 15, which is exactly the address part of the text.
        linked.setSpan(new URLSpan("https://example.org"), 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(linked);
        view.setText("plain text");
        // A plain view with a click listener is clickable, so this must still hold after the links
        // are gone.
        assertTrue(view.isClickable());
    }
}

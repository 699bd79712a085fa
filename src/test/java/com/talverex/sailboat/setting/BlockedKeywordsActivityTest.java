/*
 * Checks the blocked-keywords screen through the activity's own fields: before adding, the title
 * shows 0 of 15; after padded text is typed and 添加 is clicked, the title shows 1 of 15, the
 * container's first child holds the keyword, and the input is empty.
 */
package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: a keyword typed on the blocked-keywords screen and added is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class BlockedKeywordsActivityTest {

    @Test
    public void addedKeywordIsListed() {
        BlockedKeywordsActivity activity = Robolectric.buildActivity(BlockedKeywordsActivity.class).setup().get();
        assertEquals("已屏蔽 0/15", activity.keywordTitle.getText().toString());
        // Spaces sit both around and inside the word, so the expected 剧透 shows that inner spaces
        // are removed too, not just trimmed.
        activity.inputField.setText(" 剧 透 ");
        find(activity.getWindow().getDecorView(), "添加").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已屏蔽 1/15", activity.keywordTitle.getText().toString());
        assertEquals("剧透", ((TextView) activity.keywordContainer.getChildAt(0)).getText().toString());
        assertEquals("", activity.inputField.getText().toString());
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the string, or null.
     */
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
}

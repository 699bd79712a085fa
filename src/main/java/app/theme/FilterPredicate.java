/*
 * One predicate class whose type byte picks the test; each branch casts the element to the type it
 * expects, so an element of another type throws ClassCastException. Types 1 and 2 are complements
 * over FrameRecord type 2, types 4 and 9 accept everything, and types 5 and 10 run the same check.
 */
package app.theme;

import app.profile.FrameRecord;
import app.profile.Payload;

import app.publish.ui.ColorSpan;
import app.publish.ui.RelativeScaleSpan;
import app.publish.ui.StyleSpanMarker;

import androidx.window.embedding.EmbeddingRule;

import android.net.Uri;

import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final byte type;

    @Override
    public final boolean test(Object element) {
        switch (this.type) {
            // A rule without a tag is rejected; otherwise a tag passes only if it starts with the
            // prefix.
            case 0         -> { return ((EmbeddingRule) element).getTag() != null && ((EmbeddingRule) element).getTag().startsWith("sailboat.parallel."); }
            case 1         -> {
                FrameRecord record = (FrameRecord) element;
                int state = Follow.sState;
                return record.type == 2;
            }
            case 2         -> {
                FrameRecord record = (FrameRecord) element;
                int state = Follow.sState;
                return record.type != 2;
            }
            case 3         -> {
                Payload payload = (Payload) element;
                SimpleDateFormat dateFormat = history.DATE_FORMAT;
                return payload.type == 4;
            }
            case 4         -> { return true; }
            case 5         -> { return ((ColorSpan) element).getForegroundColor() == 0; }
            // Float equality is exact, so only a size change of exactly 0.01f, or 1.2f for type 8,
            // matches; nearby values fail.
            case 6         -> { return ((RelativeScaleSpan) element).getSizeChange() == 0.01f; }
            case 7         -> { return ((StyleSpanMarker) element).getStyle() == 1; }
            case 8         -> { return ((RelativeScaleSpan) element).getSizeChange() == 1.2f; }
            case 9         -> { return true; }
            case 10        -> { return ((ColorSpan) element).getForegroundColor() == 0; }
            case 11        -> {
                String text = (String) element;
                int state = TopicPublish.sState;
                return !(text != null ? text.replaceAll("^[\\s\\p{Z}\\u200B\\uFEFF]+|[\\s\\p{Z}\\u200B\\uFEFF]+$", "") : "").isEmpty();
            }
            default        -> {
                Uri uri = (Uri) element;
                int state = WebViewActivity.NOT_SET;
                // Only content-scheme URIs pass; a URI with no scheme gives null, which fails the
                // equals check.
                return "content".equals(uri.getScheme());
            }
        }
    }

    public FilterPredicate(byte type) {
        this.type = type;
    }
}

/*
 * Marks text with a span that has no behavior of its own. Through UpdateLayout, a DynamicLayout
 * reflows when such a span is added or removed, and NoCopySpan keeps it from being copied along
 * with the text.
 */
package app.publish.ui;

import android.text.NoCopySpan;
import android.text.style.UpdateLayout;

public final class NoCopyLayoutSpan implements UpdateLayout, NoCopySpan {
    public NoCopyLayoutSpan() {
    }
}

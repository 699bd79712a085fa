/*
 * Something that takes a typeface and applies it to what it draws.
 */
package app.font;

import android.graphics.Typeface;

public interface FontTarget {

    void applyTypeface(Typeface typeface);
}

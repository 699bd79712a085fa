/*
 * Callback that receives a Typeface through onTypefaceLoaded once it is loaded.
 */
package app.text;

import android.graphics.Typeface;

public interface TypefaceCallback {

    void onTypefaceLoaded(Typeface typeface);
}

/*
 * Adds no behaviour of its own; passes an int and a Size straight to DeferrableSurface.
 */
package features;

import app.camera.quirks.DeferrableSurface;

import android.util.Size;

public final class SizedFeature extends DeferrableSurface {
    public SizedFeature(int i, Size size) {
        super(i, size);
    }
}

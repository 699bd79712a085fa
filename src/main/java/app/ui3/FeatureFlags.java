package app.ui3;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * Which barcode detector the logged events come from.
 */
public final class FeatureFlags {

    /**
     * True when the bundled (thick) barcode module is in the app, so events are tagged
     * StrokeType.TYPE_THICK; false means the detector comes from Play services (TYPE_THIN).
     * Needs an initialized MlKitContext.
     */
    public static boolean isThickStrokeEnabled() {
        Context context = MlKitContext.getInstance().getApplicationContext();
        return DynamiteModule.getLocalVersion(context, "com.google.mlkit.dynamite.barcode") > 0;
    }
}

package app.elevation;

import android.graphics.Color;
import android.media.session.MediaSessionManager;
import android.view.View;

/**
 * Calls that exist from API 28 (P) on, kept apart so that their callers can check the level
 * first.
 */
public final class PackageTracker {

    private PackageTracker() {
    }

    /** The platform's record of a remote media controller: its package, process and user ids. */
    public static MediaSessionManager.RemoteUserInfo track(int pid, int uid, String packageName) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /** Sets the view's ambient shadow back to the default black. */
    public static void resetShadowTint(View view) {
        view.setOutlineAmbientShadowColor(Color.BLACK);
    }

    /** Sets the view's spot shadow back to the default black. */
    public static void resetSpotShadow(View view) {
        view.setOutlineSpotShadowColor(Color.BLACK);
    }
}

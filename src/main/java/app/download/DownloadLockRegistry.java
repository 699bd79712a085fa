package app.download;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.api.Agreement;
import app.reflect.Internals;

/** A registry of download locks; kind is the type its maker gives (0 from the plain constructor). */
public final class DownloadLockRegistry {
    public final byte kind;

    public DownloadLockRegistry() {
        this((byte) 0);
    }

    public DownloadLockRegistry(byte kind) {
        this.kind = kind;
    }

    /**
     * The handles of the semantics properties that SwitchFunction's blocks set, by index as
     * Compose lists them (3 the live region, 5 the container flag); the blocks only index them.
     */
    public static final Agreement[] properties = new Agreement[6];

    /** Sets the node's live-region mode (0 polite, 1 assertive). */
    public static void setMode(SemanticsPropertyReceiver receiver, int mode) {
        receiver.set((SemanticsPropertyKey) SemanticsProperties.INSTANCE.getLiveRegion(),
                Internals.callStatic("androidx.compose.ui.semantics.LiveRegionMode", "box-impl", mode));
    }
}

package app.live.player;

import app.media2.VideoPlaybackPolicy;
import java.util.function.BooleanSupplier;

/** Returns true when a playback policy instance exists and either
 *  Wi-Fi-only mode is off or the device is on Wi-Fi. */
public final class PlayerAvailableCheck implements BooleanSupplier {
    /**
     * Without a policy instance this is always false. With Wi-Fi-only off, the network type is
     * ignored.
     */
    @Override public final boolean getAsBoolean() {
        final VideoPlaybackPolicy p = VideoPlaybackPolicy.instance;
        return p != null && (!p.wifiOnly || p.onWifi);
    }
}

/*
 * Runs one deferred player step chosen by a fixed action code: 0 re-checks the network, 1 hides
 * the controls, 2 shows or hides the Wi-Fi-only hint by the playback policy, 3 hides the controls
 * bar, and any other code hides the bottom shade, the last two only while the controls are not
 * visible.
 */
package app.live.player;

import android.view.View;
import app.media2.VideoPlaybackPolicy;
import app.text.StringUtils;
import app.util.Checks;

/** Runs one of several player tasks, selected by the action index. */
public final class DelayedHideRunnable implements Runnable {
    public final byte action;
    public final VideoPlayerView player;

    public DelayedHideRunnable(VideoPlayerView player, byte action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        final byte index = action;
        final VideoPlayerView p = player;
        switch (index) {
            case 0: p.checkNetworkChange(); break;
            case 1: p.hideControls(); break;
            case 2: {
                // The hint is shown only when playback is enabled, a non-empty source is set and
                // the policy refuses that source; in every other case the banner is hidden.
                if (p.playbackEnabled && p.currentSource != null
                        && !StringUtils.isEmpty(p.currentSource)
                        && !VideoPlaybackPolicy.isPlaybackAllowed(p.currentSource)) {
                    p.showWifiOnlyHint(false);
                } else {
                    final View banner = p.wifiOnlyHint;
                    if (banner == null) {
                        Checks.throwUninitialized("wifiOnlyHint");
                        throw null;
                    }
                    banner.setVisibility(View.GONE);
                }
                break;
            }
            case 3:
                // controlsVisible is read at the moment this runs, so the bar stays on screen if
                // the controls are visible by then.
                if (!p.controlsVisible) {
                    final View bar = p.controlsBar;
                    if (bar == null) {
                        Checks.throwUninitialized("controlsBar");
                        throw null;
                    }
                    bar.setVisibility(View.GONE);
                }
                break;
            default:
                if (!p.controlsVisible) {
                    final View shade = p.bottomShade;
                    if (shade == null) {
                        Checks.throwUninitialized("bottomShade");
                        throw null;
                    }
                    shade.setVisibility(View.GONE);
                }
                break;
        }
    }
}

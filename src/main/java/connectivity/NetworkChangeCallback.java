package connectivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.media2.VideoPlaybackPolicy;

/**
 * Follows the default network for the video policy: the policy is on Wi-Fi while the default
 * network has Wi-Fi transport and no cellular one, and off it once that network is lost.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final VideoPlaybackPolicy policy;
    public final byte kind;

    public NetworkChangeCallback(VideoPlaybackPolicy policy, byte kind) {
        this.policy = policy;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        policy.activeNetwork = network;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        policy.activeNetwork = network;
        policy.setOnWifi(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    @Override
    public void onLost(Network network) {
        // A loss of a network that is no longer the default one changes nothing.
        if (network.equals(policy.activeNetwork)) {
            policy.activeNetwork = null;
            policy.setOnWifi(false);
        }
    }
}

package app.network;

import android.net.ConnectivityManager;

/**
 * A network callback that remembers which network type it was registered for.
 */
public class TypedNetworkCallback extends ConnectivityManager.NetworkCallback {
    private final NetworkType type;

    public TypedNetworkCallback(NetworkType type) {
        this.type = type;
    }

    public NetworkType getType() {
        return type;
    }
}

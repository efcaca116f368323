package app.network;

import android.content.Context;

/**
 * A network request waiting to be made: the context to make it with and the network type it asks for.
 */
public class ConnectRequest {
    private final Context context;
    private final NetworkType type;

    public ConnectRequest(Context context, NetworkType type) {
        this.context = context;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public NetworkType getType() {
        return type;
    }
}

package app.network;

import android.content.Context;

import java.util.Objects;

/**
 * A network request of one type that NetworkSocketFactory queues while a request of that type is
 * still in flight. Two requests are equal when context and type are, so the queue holds each once.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectRequest)) return false;
        ConnectRequest that = (ConnectRequest) o;
        return context == that.context && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(context, type);
    }
}

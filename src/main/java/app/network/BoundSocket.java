package app.network;

import android.os.ParcelFileDescriptor;

import java.net.DatagramSocket;

/**
 * A UDP socket bound to one network, with the descriptor whose fd NetworkSocketFactory hands out.
 * inUse marks an fd that has already been handed back by a release call.
 */
public class BoundSocket {
    private final DatagramSocket socket;
    private final ParcelFileDescriptor descriptor;
    private final int fd;
    private final NetworkType type;
    private boolean inUse = false;

    public BoundSocket(DatagramSocket socket, ParcelFileDescriptor descriptor, int fd, NetworkType type) {
        this.socket = socket;
        this.descriptor = descriptor;
        this.fd = fd;
        this.type = type;
    }

    public int getFd() {
        return fd;
    }

    public NetworkType getType() {
        return type;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /** Closes the descriptor and the socket; errors are only printed. */
    public void close() {
        try {
            descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

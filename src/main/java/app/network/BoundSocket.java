package app.network;

import android.os.ParcelFileDescriptor;

import java.net.DatagramSocket;

/**
 * A UDP socket bound to one network type, known by its file descriptor, and whether it has been handed out.
 */
public class BoundSocket {
    private final DatagramSocket socket;
    private final ParcelFileDescriptor descriptor;
    private final int fd;
    private final NetworkType type;
    private boolean inUse;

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

    public void close() {
        try {
            descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        socket.close();
    }
}

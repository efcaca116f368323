/*
 * Keeps one shared object that asks the ConnectivityManager for a cellular or Wi-Fi internet
 * network, stores the first network of each type that the system reports, and hands out UDP
 * sockets bound to those networks, identified by descriptor number. requestNetwork registers one
 * callback per type. A call made while that type's request is still outstanding is queued, and the
 * main-looper handler retries it after 300 ms. When a network arrives, its callback clears the
 * request flag and passes both stored networks to NetworkTester.runTests. Sockets from
 * createBoundSocket go into a shared list that closeSocket, the release*Sockets methods and
 * release draw on, and release undoes all registrations and stored networks.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import app.util.DeviceUtils;
import app.util.LogUtils;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class NetworkSocketFactory {
    private final String tag = "SocketFactory";
    /**
     * Requests deferred because their type was still outstanding; contains stops an equal
     * ConnectRequest from being queued twice, and each handler message polls one entry.
     */
    private Queue<ConnectRequest> pendingRequests = new LinkedList<>();

    private ConnectivityManager connectivityManager;

    /**
     * Written from the callback's onAvailable and read by unsynchronized methods, hence volatile;
     * set only while null, so the first network of a type stays until release or a failed probe
     * bind clears it.
     */
    private volatile Network cellularNetwork;
    private volatile Network wifiNetwork;
    /**
     * createBoundSocket and the release*Sockets methods are not synchronized, so the list itself
     * is wrapped.
     */
    private List<BoundSocket> sockets = Collections.synchronizedList(new ArrayList<>());
    /**
     * True from the moment a request is registered until onAvailable, the 3-second timeout, an
     * error in requestNetwork or a new setRequested call clears it.
     */
    private boolean cellularRequested = false;
    private boolean wifiRequested = false;
    /**
     * Callbacks registered for each type; requestNetwork empties the list before adding, so each
     * holds at most one entry after a successful request.
     */
    private ArrayList<TypedNetworkCallback> cellularCallbacks = new ArrayList<>();
    private ArrayList<TypedNetworkCallback> wifiCallbacks = new ArrayList<>();
    /**
     * Last time setRequested touched each type, whether setting or clearing, read by the 3-second
     * timeout check.
     */
    private HashMap<NetworkType, Long> requestTimes = new HashMap<>();

    /**
     * Class initialization creates the single instance on first access to the holder, with no
     * locking needed here.
     */
    public static final class InstanceHolder {
        private static final NetworkSocketFactory instance = new NetworkSocketFactory();

        private InstanceHolder() {}

        public static NetworkSocketFactory getInstance() {
            return instance;
        }
    }

    public static NetworkSocketFactory getSocketFactory() {
        return NetworkSocketFactory.InstanceHolder.getInstance();
    }

    /**
     * TYPE_DEFAULT changes neither flag but still gets its time recorded.
     */
    private void setRequested(NetworkType requestType, boolean rq) {
        if (requestType == NetworkType.TYPE_4G) {
            cellularRequested = rq;
        } else if (requestType == NetworkType.TYPE_WIFI) {
            wifiRequested = rq;
        }
        requestTimes.put(requestType, System.currentTimeMillis());
    }

    /**
     * An exception partway through the loop skips clear, so the remaining entries stay in the
     * list.
     */
    private void unregisterCellularCallbacks() {
        if (null == connectivityManager) return;

        try {
            for (TypedNetworkCallback callback : cellularCallbacks) {
                connectivityManager.unregisterNetworkCallback(callback);
            }
            cellularCallbacks.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void unregisterWifiCallbacks() {
        if (null == connectivityManager) return;

        try {
            for (TypedNetworkCallback callback : wifiCallbacks) {
                connectivityManager.unregisterNetworkCallback(callback);
            }
            wifiCallbacks.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing happens below API 21. Outside periodic mode, a type whose network is already stored,
     * or whose radio is off or unconnected, is skipped, and so no callback or test follows.
     */
    public synchronized void requestNetwork(Context context, NetworkType requestType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // Periodic mode skips these checks, so the 200 ms timer calls keep reaching the
        // outstanding and timeout logic.
        if (!NetworkTester.periodicMode) {
            if (requestType == NetworkType.TYPE_4G && ((cellularNetwork != null) || !DeviceUtils.isMobileDataEnabled(context))) {
                return;
            }

            if (requestType == NetworkType.TYPE_WIFI && (wifiNetwork != null || !DeviceUtils.isWifiConnected(context))) {
                return;
            }
        }

        // Only the flag of the requested type is read, so at most one of the timeout blocks below
        // can act. TYPE_DEFAULT leaves both false and goes straight to a request with only the
        // internet capability.
        boolean cellularReq = false;
        boolean wifiReq = false;
        if (requestType == NetworkType.TYPE_4G) {
            cellularReq = cellularRequested;
        } else if (requestType == NetworkType.TYPE_WIFI) {
            wifiReq = wifiRequested;
        }

        // a request still pending after 3 seconds is dropped and started again
        if (cellularReq) {
            Long requestTime = requestTimes.get(requestType);
            // Example: requested at t=1000 and called again at t=4200 gives 3200 ≥ 3000, so the
            // old callback is dropped and a new request is made below; at t=2500 the call is
            // queued instead.
            if (null != requestTime && System.currentTimeMillis() - requestTime >= 3000) {
                unregisterCellularCallbacks();
                setRequested(requestType, false);
                cellularReq = false;
            }
        }

        if (wifiReq) {
            Long requestTime = requestTimes.get(requestType);
            if (null != requestTime && System.currentTimeMillis() - requestTime >= 3000) {
                unregisterWifiCallbacks();
                setRequested(requestType, false);
                wifiReq = false;
            }
        }

        // Resetting the single 300 ms message lets several queued requests share one timer, and a
        // retried request that is still outstanding simply queues itself again.
        if (cellularReq || wifiReq) {
            ConnectRequest connectRequest = new ConnectRequest(context, requestType);
            if (!pendingRequests.contains(connectRequest)) {
                pendingRequests.offer(connectRequest);
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 300);
            }
            return;
        }

        // The flag and time are set before the system call, and the catch below clears them if
        // registration throws.
        setRequested(requestType, true);

        try {
            // The manager comes from the first context passed in and is reused for later calls and
            // for unregistering.
            if (null == connectivityManager) {
                connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkRequest.Builder builder = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            if (requestType == NetworkType.TYPE_4G) {
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            } else if (requestType == NetworkType.TYPE_WIFI) {
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            }

            LogUtils.logWithTag(tag, "requestNetwork type=" + requestType);
            // The callback keeps its type, so one anonymous class serves both transports. Both
            // stored networks go to runTests each time, including a network of the other type that
            // arrived earlier.
            TypedNetworkCallback networkCallback = new TypedNetworkCallback(requestType) {
                @Override
                public synchronized void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);

                    LogUtils.logWithTag(tag, "requestNetwork onAvailable type=" + getType());
                    if (getType() == NetworkType.TYPE_4G && cellularNetwork == null) {
                        cellularNetwork = network;
                    } else if (getType() == NetworkType.TYPE_WIFI && wifiNetwork == null) {
                        wifiNetwork = network;
                    }

                    NetworkSocketFactory.this.setRequested(getType(), false);
                    NetworkTester.runTests(cellularNetwork, wifiNetwork);
                }
            };

            connectivityManager.requestNetwork(builder.build(), networkCallback);

            // Stored once the system call has registered it, so release can unregister it. The
            // type's earlier request is released now, so at most one stays registered.
            if (requestType == NetworkType.TYPE_4G) {
                unregisterCellularCallbacks();
                cellularCallbacks.add(networkCallback);
            } else if (requestType == NetworkType.TYPE_WIFI) {
                unregisterWifiCallbacks();
                wifiCallbacks.add(networkCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.logWithTag(tag, "requestNetwork onError network4G=" + cellularNetwork + ", networkWIFI=" + wifiNetwork + ", e=" + e.toString());
            unregisterCellularCallbacks();
            unregisterWifiCallbacks();
            setRequested(requestType, false);
        }
    }

    /**
     * Returns the socket's descriptor number, or 0 when the network of that type is not yet stored
     * or creation or binding throws. TYPE_DEFAULT gives an unbound socket. The list entry records
     * socket, descriptor, number and type, so closeSocket and the release methods can find it by
     * number.
     */
    public int createBoundSocket(NetworkType requestType) {
        DatagramSocket socket = null;
        try {
            if (requestType == NetworkType.TYPE_4G) {
                if (cellularNetwork != null) {
                    socket = new DatagramSocket();
                    cellularNetwork.bindSocket(socket);
                }
            } else if (requestType == NetworkType.TYPE_WIFI) {
                if (wifiNetwork != null) {
                    socket = new DatagramSocket();
                    wifiNetwork.bindSocket(socket);
                }
            } else {
                socket = new DatagramSocket();
            }

            if (null != socket) {
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromDatagramSocket(socket);
                int fd = descriptor.getFd();
                sockets.add(new BoundSocket(socket, descriptor, fd, requestType));
                return fd;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns null while no cellular network is stored or while it still binds a throwaway socket.
     * Otherwise it clears the network and returns the unused cellular descriptors, possibly an
     * empty array; for example, three cellular sockets with one in use give two numbers. Those
     * sockets are marked in use but stay open and listed until closeSocket.
     */
    public int[] releaseCellularSockets() {
        ArrayList<Integer> ret = null;

        if (null != cellularNetwork) {
            DatagramSocket socket = null;
            // if the network can no longer bind a socket, drop it and hand back its unused sockets
            try {
                try {
                    socket = new DatagramSocket();
                    cellularNetwork.bindSocket(socket);
                } catch (Exception ex) {
                    cellularNetwork = null;

                    ret = new ArrayList<>();
                    for (BoundSocket boundSocket : sockets) {
                        if (!boundSocket.isInUse() && boundSocket.getType() == NetworkType.TYPE_4G) {
                            boundSocket.setInUse(true);
                            ret.add(boundSocket.getFd());
                        }
                    }
                }
            } finally {
                // The probe socket is closed whether or not the bind worked.
                if (null != socket) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (null != ret) {
            int[] retArray = new int[ret.size()];
            for (int i = 0; i < ret.size(); i++) {
                retArray[i] = ret.get(i);
            }
            return retArray;
        } else {
            return null;
        }
    }

    /**
     * Same probe-and-collect steps as releaseCellularSockets, applied to the Wi-Fi network and its
     * sockets.
     */
    public int[] releaseWifiSockets() {
        ArrayList<Integer> ret = null;

        if (null != wifiNetwork) {
            DatagramSocket socket = null;
            // if the network can no longer bind a socket, drop it and hand back its unused sockets
            try {
                try {
                    socket = new DatagramSocket();
                    wifiNetwork.bindSocket(socket);
                } catch (Exception ex) {
                    wifiNetwork = null;

                    ret = new ArrayList<>();
                    for (BoundSocket boundSocket : sockets) {
                        if (!boundSocket.isInUse() && boundSocket.getType() == NetworkType.TYPE_WIFI) {
                            boundSocket.setInUse(true);
                            ret.add(boundSocket.getFd());
                        }
                    }
                }
            } finally {
                if (null != socket) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (null != ret) {
            int[] retArray = new int[ret.size()];
            for (int i = 0; i < ret.size(); i++) {
                retArray[i] = ret.get(i);
            }
            return retArray;
        } else {
            return null;
        }
    }

    /**
     * Linear search by descriptor number: the first match is closed and removed, and an unknown
     * number is ignored.
     */
    public synchronized void closeSocket(int fd) {
        for (int i = 0; i < sockets.size(); i++) {
            BoundSocket boundSocket = sockets.get(i);
            if (fd == boundSocket.getFd()) {
                boundSocket.close();
                sockets.remove(i);
                break;
            }
        }
    }

    /**
     * The handler is emptied first so that no queued retry registers a new callback afterwards.
     * The requested flags and times stay as they are, so a request made within 3 seconds of the
     * previous one is queued rather than sent.
     */
    public synchronized void release() {
        LogUtils.logWithTag(tag, "release");
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        unregisterCellularCallbacks();
        unregisterWifiCallbacks();
        for (BoundSocket boundSocket : sockets) {
            boundSocket.close();
        }
        sockets.clear();
        wifiNetwork = null;
        cellularNetwork = null;
    }

    private NetworkSocketFactory() {
    }

    /**
     * Each message retries one queued request on the main thread, waiting on the factory lock
     * because requestNetwork is synchronized.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            ConnectRequest request = pendingRequests.poll();
            if (null != request) {
                requestNetwork(request.getContext(), request.getType());
            }
        }
    };
}

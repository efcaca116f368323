/*
 * Runs reachability probes over cellular and Wi-Fi in one of two modes. Periodic mode asks the
 * factory for both networks every 200 ms, with its presence checks bypassed, but runTests returns
 * at once in that mode. Immediate mode requests each network once, and when the factory's callback
 * reports a network, runTests opens a TCP and a UDP socket bound to it and probes a fixed remote
 * on background threads, at most once per type until stopTests. stopTests clears the flags,
 * cancels the timer and releases the factory's networks, callbacks and sockets.
 */
package app.network;

import android.content.Context;
import android.net.Network;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.util.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NetworkTester {
    private static final String TAG = "TesterNetWork";
    /**
     * Set as a pair by each start method, so at most one is true; the factory reads periodicMode
     * and runTests reads immediateMode.
     */
    public static boolean immediateMode = false;
    public static boolean periodicMode = false;
    private static boolean cellularTested = false;
    private static boolean wifiTested = false;
    private static Timer timer;
    /**
     * UDP probe sockets whose receive may still be blocked; the close handler empties it.
     */
    private static ArrayList<DatagramSocket> openSockets = new ArrayList<>();
    // closes the UDP probe sockets so a blocked receive ends
    private static android.os.Handler closeHandler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Closing a socket makes a blocked receive throw, which ends that probe thread through
            // its catch and finally.
            for (DatagramSocket socket : openSockets) {
                try {
                    if (null != socket) socket.close();
                } catch (Exception ex) {}
            }
            openSockets.clear();
        }
    };

    /**
     * Any previous timer is cancelled and replaced, since a cancelled Timer takes no new tasks.
     * The task first runs at once, then every 200 ms on the timer thread.
     */
    public static void startPeriodicTest(Context context) {
        NetworkTester.immediateMode = false;
        NetworkTester.periodicMode = true;
        if (null != timer) timer.cancel();
        timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                NetworkSocketFactory.getSocketFactory().requestNetwork(context, NetworkType.TYPE_WIFI);
                NetworkSocketFactory.getSocketFactory().requestNetwork(context, NetworkType.TYPE_4G);
            }
        }, 0, 200);
    }

    /**
     * If the factory already holds a network of a type, that request returns early with no
     * callback, so no test runs for it until release clears the network.
     */
    public static void startImmediateTest(Context context) {
        NetworkTester.immediateMode = true;
        NetworkTester.periodicMode = false;
        NetworkSocketFactory.getSocketFactory().requestNetwork(context, NetworkType.TYPE_WIFI);
        NetworkSocketFactory.getSocketFactory().requestNetwork(context, NetworkType.TYPE_4G);
    }

    /**
     * Clearing the tested flags and releasing the factory lets a later immediate test request and
     * probe both networks again.
     */
    public static void stopTests() {
        NetworkTester.immediateMode = false;
        NetworkTester.periodicMode = false;
        cellularTested = false;
        wifiTested = false;
        if (null != timer) timer.cancel();

        NetworkSocketFactory.getSocketFactory().release();
    }

    /**
     * Called on every network arrival with both networks. The tested flag is set before the
     * sockets are made, so a failed creation is not retried until stopTests. A cellular failure
     * closes its sockets and does not skip Wi-Fi in this call.
     */
    public static void runTests(Network cellular, Network wifi) {
        // Periodic mode and the stopped state never probe.
        if (!immediateMode) return;

        try {
            if (cellular != null && !cellularTested) {
                cellularTested = true;
                Socket tcpSocket = null;
                DatagramSocket udpSocket = null;
                try {
                    // The TCP socket comes from the network's own socket factory and is then bound
                    // explicitly; the UDP socket is bound the same way.
                    tcpSocket = cellular.getSocketFactory().createSocket();
                    cellular.bindSocket(tcpSocket);
                    udpSocket = new DatagramSocket();
                    cellular.bindSocket(udpSocket);
                    startProbes(NetworkType.TYPE_4G, tcpSocket, udpSocket);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    closeQuietly(tcpSocket, udpSocket);
                }
            }

            if (wifi != null && !wifiTested) {
                wifiTested = true;
                Socket tcpSocket = null;
                DatagramSocket udpSocket = null;
                try {
                    tcpSocket = wifi.getSocketFactory().createSocket();
                    wifi.bindSocket(tcpSocket);
                    udpSocket = new DatagramSocket();
                    wifi.bindSocket(udpSocket);
                    startProbes(NetworkType.TYPE_WIFI, tcpSocket, udpSocket);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    closeQuietly(tcpSocket, udpSocket);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static android.os.Handler getCloseHandler() {
        return closeHandler;
    }

    private static void closeQuietly(Socket tcpSocket, DatagramSocket udpSocket) {
        if (null != tcpSocket) try {
            tcpSocket.close();
        } catch (Exception e) {
        }
        if (null != udpSocket) udpSocket.close();
    }

    /**
     * Each socket gets its own thread, and the method returns without waiting. The results appear
     * only in the log.
     */
    private static void startProbes(NetworkType type, Socket tcpSocket, DatagramSocket udpSocket) {
        try {
            if (null != tcpSocket) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintStream out = null;
                        BufferedReader inReader = null;
                        LogUtils.logWithTag(TAG, "测试外网TCP，类型：" + type);
                        try {
                            InetSocketAddress remote = new InetSocketAddress("203.0.113.10", 80);
                            // setSoTimeout bounds the readLine wait at 5 s; connect is given no
                            // timeout of its own.
                            tcpSocket.setSoTimeout(5000);
                            tcpSocket.connect(remote);
                            // One line is sent and the first reply line, or the error, is logged.
                            out = new PrintStream(tcpSocket.getOutputStream());
                            out.println("TCP");
                            out.flush();
                            LogUtils.logWithTag(TAG, "测试外网TCP，数据已发送，类型：" + type);
                            String line;
                            inReader = new BufferedReader(new InputStreamReader(tcpSocket.getInputStream()));
                            line = inReader.readLine();
                            LogUtils.logWithTag(TAG,  "测试外网TCP《结果》，类型：" + type + "，接收数据：" + line);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogUtils.logWithTag(TAG,  "测试外网TCP《结果》，类型：" + type + "，出现错误：" + ex.toString());
                        } finally {
                            // Reader, stream and socket are closed in that order, with errors
                            // ignored, on every path.
                            if (null != inReader) try {
                                inReader.close();
                            } catch (Exception e) {
                            }
                            if (null != out) try {
                                out.close();
                            } catch (Exception e) {
                            }
                            if (null != tcpSocket) try {
                                tcpSocket.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }).start();
            }

           if (null != udpSocket) {
                // Registered before the thread starts, so the close handler can reach it even if
                // receive never returns.
                openSockets.add(udpSocket);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logWithTag(TAG,  "测试内网UDP，类型：" + type);
                        try {
                            String msg = "UDP: " + type;
                            // The message is encoded with the platform default charset.
                            byte[] msgBytes = msg.getBytes();
                            InetAddress hostAddress = InetAddress.getByName("10.178.68.34");
                            DatagramPacket sendPacket = new DatagramPacket(msgBytes, msgBytes.length, hostAddress, 6000);
                            udpSocket.setSoTimeout(5000);
                            udpSocket.send(sendPacket);
                            LogUtils.logWithTag(TAG,  "测试内网UDP，数据已发送，类型：" + type);
                            // A reply longer than 1024 bytes is cut to the buffer; getLength gives
                            // the received size, so a 20-byte reply logs exactly 20 bytes.
                            byte[] revBytes = new byte[1024];
                            DatagramPacket revPacket = new DatagramPacket(revBytes, revBytes.length);
                            // Posted before the blocking receive, this gives a second 5 s bound
                            // besides the socket timeout.
                            getCloseHandler().sendEmptyMessageDelayed(0, 5000);
                            udpSocket.receive(revPacket);
                            LogUtils.logWithTag(TAG,  "测试内网UDP《结果》，类型：" + type + "，接收数据：" + new String(revBytes, 0, revPacket.getLength()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogUtils.logWithTag(TAG,  "测试内网UDP《结果》，类型：" + type + "，出现错误：" + ex.toString());
                        } finally {
                            if (null != udpSocket) {
                                try {
                                    udpSocket.close();
                                } catch (Exception ex) {}
                            }
                        }
                    }
                }).start();
           }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

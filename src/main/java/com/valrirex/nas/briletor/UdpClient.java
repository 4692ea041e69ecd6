/*
 * Sends broadcasts on the local network and listens for replies through one shared DatagramSocket
 * bound to local port 61301. sendMessage broadcasts text to RECEIVE_PORT at the broadcast address
 * of the first non-loopback interface that has one. startReceive runs a thread that parses each
 * incoming datagram as JSON, adds the sender's address under "ip", and passes the result to the
 * current listener. stopReceive closes the socket and clears the shared instance, so the next
 * getInstance binds a new socket.
 */
package com.valrirex.nas.briletor;

import android.util.Log;

import com.valrirex.nas.utils.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONObject;

public class UdpClient {
    private static final String TAG = "udp";

    private static final int SEND_PORT = 61301;
    private static final int RECEIVE_PORT = 61300;

    private DatagramSocket mSocket;
    private Thread mReceiveThread;
    /**
     * Volatile so the receive thread sees a listener swapped in by a later startReceive call.
     */
    private volatile OnMessageReceivedListener mListener;

    private static volatile UdpClient sInstance = null;

    /**
     * Binds to the same number as SEND_PORT. If binding fails, mSocket stays null and both sending
     * and receiving return early.
     */
    private UdpClient() {
        try {
            mSocket = new DatagramSocket(61301);
            LogUtil.showLog(TAG,"==init udp socket==");
        } catch (Exception e) {
            Log.e(TAG, "Failed to create DatagramSocket: " + e.getMessage());
        }
    }

    public static UdpClient getInstance() {
        if (sInstance == null) {
            synchronized (UdpClient.class) {
                if (sInstance == null) {
                    sInstance = new UdpClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * The listener is replaced even when a receive thread is already running, so a repeat call
     * swaps the callback without starting a second thread.
     */
    public void startReceive(OnMessageReceivedListener listener) {
        mListener = listener;
        if (mReceiveThread != null && mReceiveThread.isAlive()) {
            return;
        }
        // A thread that exists but has finished is discarded before a new one is created.
        if (mReceiveThread != null) {
            mReceiveThread.interrupt();
            mReceiveThread = null;
        }
        LogUtil.showLog(TAG,"===start upd receiver====");
        mReceiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One 1024-byte buffer and packet are reused for every datagram. Any datagram
                // longer than the buffer has its excess discarded, so its JSON usually fails to
                // parse.
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        if (mSocket == null) {
                            return;
                        }
                        // Blocks until a datagram arrives. Interrupting does not unblock it, but
                        // closing the socket in stopReceive makes it throw, and the loop then
                        // exits on the interrupt flag.
                        mSocket.receive(packet);

                        InetAddress address = packet.getAddress();
                        String hostAddress = address.getHostAddress();

                        String message = new String(packet.getData(), 0, packet.getLength());
                        JSONObject jsonObject = new JSONObject(message);
                        // Overwrites any "ip" key the sender included, so receivers always see the
                        // sender's actual address.
                        jsonObject.put("ip",hostAddress);
                        Log.d(TAG, "Received message: " + jsonObject.toString());

                        if (mListener != null) {

                            mListener.onMessageReceived(jsonObject.toString());

                        }

                    } catch (Exception e) {
                        // Non-JSON payloads and receive errors are logged, and the loop continues
                        // with the next datagram.
                        Log.e(TAG, "Failed to receive message: " + e.getMessage());
                    }
                }
            }
        });
        mReceiveThread.start();
    }

    /**
     * Does nothing unless a receive thread exists. It interrupts first so that the exception
     * caused by close ends the loop, and clearing sInstance makes the next getInstance build a new
     * client.
     */
    public void stopReceive() {
        if (mReceiveThread == null) {
            return;
        }
        mReceiveThread.interrupt();
        mReceiveThread = null;
        mSocket.close();

        mSocket = null;
        sInstance = null;
    }

    /**
     * Every call sends from its own thread and looks up the broadcast address again, so a change
     * of network is picked up on the next send.
     */
    public void sendMessage(String message) {
        LogUtil.showLog(TAG,"===Send udp msg");
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.showLog(TAG, "Send message: " + message);

                DatagramPacket packet = null;
                try {
                    // Encodes with the platform default charset. The length comes from the same
                    // encoding, so multi-byte characters are counted correctly.
                    packet = new DatagramPacket(message.getBytes(), message.getBytes().length,
                            InetAddress.getByName(getBroadcastIp()), RECEIVE_PORT);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    LogUtil.showLog(TAG,"===packet error=="+e.toString());
                }

                try {
                    if (mSocket == null) {
                        return;
                    }
                    mSocket.send(packet);
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.showLog(TAG,"===send error=="+e.toString());
                }

                LogUtil.showLog(TAG, "Send message: finish");
            }
        }).start();

    }

    /**
     * Returns the first broadcast address found, in the order the interfaces are listed. Returns
     * null when no interface has one or when the lookup throws.
     */
    private String getBroadcastIp() {
        String ip;
        List<InterfaceAddress> adds;
        try {
            Enumeration<NetworkInterface> faces = NetworkInterface.getNetworkInterfaces();
            while (faces.hasMoreElements()) {
                NetworkInterface face = faces.nextElement();
                if (face.isLoopback()) continue;
                adds = face.getInterfaceAddresses();
                for (InterfaceAddress address : adds) {
                    if (address.getBroadcast() == null)
                        continue;
                    // The address's toString starts with a slash when it has no host name, and
                    // substring(1) removes that slash.
                    ip = address.getBroadcast().toString().substring(1);
                    Log.e(TAG, "NetworkInterface--- ip = " + ip);
                    return ip;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Called on the receive thread, not the main thread. The message is the received JSON with
     * "ip" added.
     */
    public interface OnMessageReceivedListener {
        void onMessageReceived(String message);
    }
}

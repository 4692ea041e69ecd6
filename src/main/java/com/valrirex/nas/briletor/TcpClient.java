/*
 * Keeps one shared client that, on a background thread, connects a socket to a fixed local address
 * and port, sends a login line and a ping line, then reads length-prefixed frames in a loop.
 * Frames containing "pong" only refresh the shared static oldPongTime, and all other frames go to
 * JsonUtils for parsing. A HeartThread sends a ping every 20 seconds and calls reconnect, which is
 * stop followed by connect, once no pong has arrived for more than 40 seconds. Outgoing
 * sendMessage calls do not use this socket: they go through the WebSocket handed in by
 * setWebSocket.
 */
package com.valrirex.nas.briletor;

import android.os.SystemClock;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import okhttp3.WebSocket;

public class TcpClient {
    private static final String TAG = "tcp";
    private final String host = "127.0.0.1";
    private final int port = 31001;
    private Socket socket;
    private DataOutputStream out;
    private DataInputStream dataInputStream;
    private PrintWriter pw;
    /**
     * Static and set at class load, so the first heartbeat timeout is measured from then. The
     * reader loop writes it and HeartThread reads it.
     */
    private static long oldPongTime = System.currentTimeMillis();
    private String revMsg = "";
    private static TcpClient instance = null;

    /**
     * Reused for every frame's length prefix and zeroed after each message.
     */
    private byte[] lenbuff = new byte[4];
    private byte[] dataBytes;
    private HeartThread heartThread = null;

    private WebSocket webSocket;

    private TcpClient() {
    }

    /**
     * Creates the instance on first call. The second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static TcpClient getInstance() {
        if (instance == null) {
            synchronized (TcpClient.class) {
                if (instance == null) {
                    instance = new TcpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once because the work runs on a new thread. Any IOException while connecting or
     * reading is printed and ends that thread without retrying.
     */
    public void connect() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    socket = new Socket();
                    // Waits at most 10 seconds. A timeout throws and lands in the catch below.
                    socket.connect(new InetSocketAddress(host,port),10000);
                    out = new DataOutputStream(socket.getOutputStream());
                    // Autoflush is on, so each println is written to the socket immediately.
                    pw = new PrintWriter(out, true);
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    dataInputStream = in;

                    pw.println(JsonUtils.getInstance().formtGetJsonCommon("login"));

                    SystemClock.sleep(1000);
                    //ping
                    pw.println(JsonUtils.getInstance().formtGetJsonCommon("ping"));
                    // Starts the heartbeat only after the first ping, replacing any heartbeat
                    // already running.
                    sendHeart();

                    while (dataInputStream != null && !socket.isClosed()) {
                        // 4-byte little-endian length prefix, followed by the message body
                        in.readFully(lenbuff);
                        ByteBuffer wrapped = ByteBuffer.wrap(lenbuff);
                        wrapped.order(ByteOrder.LITTLE_ENDIAN);
                        // Example: prefix bytes [10, 0, 0, 0] read little-endian give a body
                        // length of 10.
                        int totalLength = wrapped.getInt();

                        LogUtil.showLog(TAG, "==totalLen==" + Arrays.toString(lenbuff)+"==len=="+totalLength);


                        // Lengths of zero or less, or above 1 048 576 bytes, are treated as a
                        // stream out of step. This thread returns after reconnect because
                        // reconnect starts a fresh reader thread.
                        if (totalLength <= 0 || totalLength > 1024 * 1024) {
                            reconnect();
                            return;
                        } else {
                            dataBytes = new byte[totalLength];
                            in.readFully(dataBytes);

                            // Decoded with the platform default charset.
                            revMsg = new String(dataBytes);
                            Arrays.fill(dataBytes, (byte) 0);
                            Arrays.fill(lenbuff, (byte) 0);
                            // A body containing "pong" anywhere counts as a heartbeat reply and is
                            // never parsed.
                            if (revMsg.contains("pong")) {
                                oldPongTime = System.currentTimeMillis();
                                continue;
                            }

                            JsonUtils.getInstance().parseResultJson(revMsg);

                        }

                    }
                    // Reached only when stop has nulled the input stream or the socket is closed;
                    // the call clears this thread's interrupt flag.
                    Thread.interrupted();

                    LogUtil.showLog(TAG, "==soket in is null");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Each call sends from its own new thread, so separate calls may reach the WebSocket in any
     * order. Messages are dropped without notice while no WebSocket is set or the app is marked
     * offline.
     */
    public synchronized void sendMessage(String msg) {
        LogUtil.showLog(TAG, "==send msg==" + msg);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (webSocket != null && !MyApplication.hasOffLine) {
                        webSocket.send(msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }.start();
    }

    /**
     * Interrupts the previous heartbeat unless it is already flagged, then always starts a new
     * one.
     */
    public void sendHeart() {
        if (heartThread != null) {
            if (!heartThread.isInterrupted()) {
                heartThread.interrupt();
                heartThread = null;
            }

        }
        heartThread = new HeartThread();
        heartThread.start();
    }

    /**
     * Trace with a pong at t=0: the checks at 20 s (20000 ms) and 40 s (40000 ms, not above the
     * limit) pass, and the check at 60 s triggers reconnect. A null writer means stop has run, so
     * the app is marked offline and the loop ends.
     */
    class HeartThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (true) {
                try {
                    Thread.sleep(20 * 1000);
                    if (pw == null) {
                        MyApplication.hasOffLine = true;
                        LogUtil.showLog(TAG, "==send heart pw is null,so break");
                        break;
                    }
                    pw.println(JsonUtils.getInstance().formtGetJsonCommon("ping"));
                    if (System.currentTimeMillis() - oldPongTime > 40 * 1000) {
                        TcpClient.getInstance().reconnect();
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends this heartbeat; this is how sendHeart
                    // retires an old one.
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    public void reconnect() {
        LogUtil.showLog(TAG,"===reconnect==");
        stop();
        connect();
    }

    /**
     * Closing the input stream also closes the socket, so a read blocked in the reader thread
     * fails and that thread ends. Nulling the writer makes the heartbeat stop at its next wake-up.
     */
    public void stop() {
        if (dataInputStream != null) {
            try {
                dataInputStream.close();
                // The field is cleared only when close succeeds; if close throws, the field keeps
                // the old stream.
                dataInputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (out != null) {
            try {
                out.close();
                out = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        if (pw != null) {
            pw.close();
            pw = null;
        }

    }

    /**
     * WebSocketUtils calls this from onOpen with each newly opened WebSocket.
     */
    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }
}

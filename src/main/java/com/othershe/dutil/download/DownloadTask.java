package com.othershe.dutil.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.constans.MyConstants;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.net.OkHttpManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runnable that downloads one url into path/name.temp from a byte offset, renames it to path/name
 * when complete, and reports start (4097), progress (4098), pause (4099), cancel (4101), finish
 * (4103) and error (4104) as Messages on the handler. Once it runs, it alone posts the final state.
 */
public class DownloadTask implements Runnable {

    private String url;
    private String path;
    private String name;
    private long expectedLength;
    private long startSize;//断点下载，从哪个位置开始下载
    private long currentLength;
    private Handler handler;
    private volatile boolean IS_PAUSE;
    private volatile boolean IS_CANCEL;
    private volatile boolean IS_RUNNING;
    private volatile Call mCall;

    public DownloadTask(DownloadData data, long startSize, Handler handler) {
        this.url = data.getUrl();
        this.path = data.getPath();
        this.name = data.getName();
        this.expectedLength = data.getTotalLength();
        this.startSize = startSize;
        this.handler = handler;
    }

    /**
     * False while the task is still queued in the pool.
     */
    public boolean isRunning() {
        return IS_RUNNING;
    }

    /**
     * Stops a running download; it then posts 4099 with the bytes kept.
     */
    public void pause() {
        IS_PAUSE = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Stops a running download; it then posts 4101.
     */
    public void cancel() {
        IS_CANCEL = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    public void run() {
        // Paused or cancelled while queued: the handler has already been told.
        if (IS_PAUSE || IS_CANCEL) {
            return;
        }
        IS_RUNNING = true;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File tempFile = new File(path, name + ".temp");
        currentLength = Math.min(startSize, tempFile.length());
        Response response = null;
        RandomAccessFile raf = null;
        try {
            mCall = OkHttpManager.getInstance().initRequest(requestUrl(), currentLength);
            if (IS_PAUSE || IS_CANCEL) {
                mCall.cancel();
            }
            response = mCall.execute();
            if (!response.isSuccessful()) {
                send(4104, "HTTP " + response.code());
                return;
            }
            ResponseBody body = response.body();
            // 206 continues from the offset; 200 is the whole file again.
            boolean isSupportRange = response.code() == 206;
            if (!isSupportRange) {
                currentLength = 0;
            }
            long totalLength = body.contentLength() < 0 ? expectedLength : currentLength + body.contentLength();
            onStart(totalLength, currentLength, isSupportRange);

            raf = new RandomAccessFile(tempFile, "rw");
            raf.setLength(currentLength);
            raf.seek(currentLength);
            InputStream inputStream = body.byteStream();
            byte[] buffer = new byte[64 * 1024];
            int count;
            while (!IS_PAUSE && !IS_CANCEL && (count = inputStream.read(buffer)) != -1) {
                raf.write(buffer, 0, count);
                currentLength += count;
                send(4098, currentLength);
            }
            raf.close();
            raf = null;

            if (IS_CANCEL) {
                send(4101, currentLength);
            } else if (IS_PAUSE) {
                send(4099, currentLength);
            } else {
                File file = new File(path, name);
                file.delete();
                if (tempFile.renameTo(file)) {
                    send(4103, currentLength);
                } else {
                    send(4104, "cannot rename " + tempFile + " to " + file);
                }
            }
        } catch (IOException e) {
            // A pause or cancel aborts the call, which ends here as an IOException.
            if (IS_CANCEL) {
                send(4101, currentLength);
            } else if (IS_PAUSE) {
                send(4099, currentLength);
            } else {
                send(4104, e.toString());
            }
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * A NAS url is sent with the current websocket_id (and encrypt_id), and with the current file
     * server address when the device is now reached another way.
     */
    private String requestUrl() {
        int index = url.indexOf("&websocket_id=");
        if (index < 0) {
            return url;
        }
        String requestUrl = url.substring(0, index + 14) + MyApplication.webSocket_id;
        int encrypt = requestUrl.indexOf("&encrypt_id=");
        if (encrypt >= 0) {
            requestUrl = requestUrl.substring(0, encrypt + 12) + MyApplication.encrypt_id
                    + requestUrl.substring(requestUrl.indexOf("&websocket_id="));
        }
        if (!requestUrl.startsWith(MyConstants.file_http_base_url)) {
            int hostEnd = requestUrl.indexOf('/', requestUrl.indexOf("://") + 3);
            requestUrl = MyConstants.file_http_base_url + requestUrl.substring(hostEnd + 1);
        }
        return requestUrl;
    }

    private void onStart(long totalLength, long currentLength, boolean isSupport) {
        Message message = Message.obtain();
        message.what = 4097;
        Bundle bundle = new Bundle();
        bundle.putLong("totalLength", totalLength);
        bundle.putLong("currentLength", currentLength);
        bundle.putBoolean("isSupportRange", isSupport);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void send(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}

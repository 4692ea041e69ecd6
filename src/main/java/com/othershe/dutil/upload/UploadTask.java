/*
 * Runs one file upload and reports its lifecycle to a Handler as numbered Message objects. run()
 * passes the file to doUpload. doUpload rewrites the url, adds a Content-Range header when
 * resuming, and sends the request through OkHttpManager with a ProgressRequestBody that streams
 * the file from startSize. pause, cancel and destroy set flags that writeTo and the OkHttp
 * callbacks read while the request is running, and each also cancels mCall once it is set. The
 * callbacks remove the task from the backup or regular thread pool and post a pause, cancel, error
 * or finish message, except after end of file, when a failure only removes it.
 */
package com.othershe.dutil.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.net.OkHttpManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Sink;

public class UploadTask implements Runnable {

    private static final int DEFAULT_CHUNK_SIZE = 50 * 1024 * 1024 * 40;// 每个分片chunk大小
    private String url;
    private String path;
    private String name;
    private Context context;
    private Handler handler;
    /**
     * These flags are set by pause, cancel, destroy and resume on the caller's side and read by
     * writeTo, CountingSink and the OkHttp callbacks.
     */
    private boolean IS_PAUSE;
    private boolean IS_FINISH;
    private boolean IS_DESTROY;
    private boolean IS_CANCEL = false;
    private long startSize = 0;//断点上传，从哪个位置开始上传
    private long totalLength;
    /**
     * Byte offset reached by writeTo; pause and cancel send it as a string in their messages.
     */
    private long currentLength;
    /**
     * Stays null until doUpload returns, so every cancel path checks it first.
     */
    private Call mCall;
    private UploadFile currentFile;

    /**
     * Resuming constructor: startSize is the byte offset the upload continues from.
     */
    public UploadTask(Context context, UploadFile file, long startSize, Handler handler) {
        this.context = context;
        this.url = file.getUrl();
        this.path = file.getPath();
        this.name = file.getName();
        this.handler = handler;
        this.startSize = startSize;
        this.currentFile = file;
    }

    /**
     * Leaves startSize at zero, so the whole file is sent.
     */
    public UploadTask(Context context, UploadFile file, Handler handler) {
        this.context = context;
        this.url = file.getUrl();
        this.path = file.getPath();
        this.name = file.getName();
        this.handler = handler;
        this.currentFile = file;
    }

    /**
     * Keeps the returned Call so that pause, cancel and destroy can cancel the request.
     */
    @Override
    public void run() {
        File file = new File(path);
        mCall = doUpload(file);
    }

    /**
     * Sent once before the request is built; the handler reads only currentLength and
     * isSupportRange from the bundle.
     */
    private void onStart(long totalLength, long currentLength, String uploadTime, boolean isSupport) {
        Message message = Message.obtain();
        message.what = 4097;
        Bundle bundle = new Bundle();
        bundle.putLong("totalLength", totalLength);
        bundle.putLong("currentLength", currentLength);
        bundle.putString("lastModify", uploadTime);
        bundle.putBoolean("isSupportRange", isSupport);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void onProgress(int progress) {
        Message message = Message.obtain();
        message.what = 4098;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    /**
     * The text goes into obj, which the handler passes to the listener's onError.
     */
    public void onError(String message) {
        Message message1 = Message.obtain();
        message1.what = 4104;
        message1.obj = message;
        handler.sendMessage(message1);
    }

    /**
     * The 4099 message is posted before the call is cancelled. OkHttp reports the cancelled call
     * as a failure, and onFailure, seeing IS_PAUSE, posts 4099 again.
     */
    public void pause() {
        LogUtil.showLog("upload","===pause==");
        IS_PAUSE = true;
        Message message = Message.obtain();
        message.what = 4099;
        message.obj = String.valueOf(currentLength);
        handler.sendMessage(message);
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Same order as pause, but with 4101, which the handler turns into file and record cleanup.
     */
    public void cancel() {
        IS_CANCEL = true;
        Message message = Message.obtain();
        message.what = 4101;
        message.obj = String.valueOf(currentLength);
        handler.sendMessage(message);
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * No message is sent, so the handler's state stays where it was.
     */
    public void destroy() {
        IS_DESTROY = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Only clears the flag; it sends no request.
     */
    public void resume() {
        IS_PAUSE = false;
    }

    public Call doUpload(File file) {
        // Full file size; the header, the content length and the read loop are all derived from it
        // and startSize.
        totalLength = file.length();
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        ProgressRequestBody presence_link = new ProgressRequestBody(fileBody, file, handler);
        // isSupportRange is always reported as true, so the handler deletes the .temp file on
        // finish and on cancel.
        onStart(totalLength, startSize, DateUtils.getCurrentTime("yyyy-MMM-dd HH:mm:ss"), true);

        //1.拼接断点头
        Map<String,String> header = null;
        // Example: startSize 100 and a 1000-byte file give "bytes 100-999/1000", and
        // "a&websocket_id=w" becomes "a&range=100&websocket_id=w". The url must contain
        // "&websocket_id=", or filePath[1] throws.
        if (startSize > 0){
            header = new HashMap<>();
            header.put("Content-Range","bytes "+ startSize+"-"+(totalLength-1)+"/"+totalLength);
            String [] filePath = url.split("&websocket_id=");
            url = filePath[0]+"&range="+startSize +"&websocket_id="+filePath[1];
        }

        //2.判断链接中websocket_id和encrypt_id，是否是当前需要的
        String oldurl = url.substring(0, url.indexOf("&websocket_id=") + 14) + MyApplication.webSocket_id;
        // oldurl keeps everything up to and including "&websocket_id=" (14 characters past its
        // index) and appends the current socket id, dropping whatever followed the old id. The
        // encrypt step then replaces the text between "encrypt_id=" (11 characters) and
        // "&websocket_id=" with the current id; String.replace swaps every occurrence of that
        // text.
        if (oldurl.contains("encrypt_id")){
            oldurl = oldurl.replace(oldurl.substring(oldurl.indexOf("encrypt_id=") + 11, oldurl.indexOf("&websocket_id=")),
                    MyApplication.encrypt_id);
        }

        //3.判断链接中的ip，是现有的局域网内网ip
        if (!oldurl.contains(MyConstants.file_http_base_url)){
            // Replaces everything before "upload?" with the configured base url, so the url must
            // contain "upload?".
            oldurl = oldurl.replace(oldurl.substring(0, oldurl.indexOf("upload?")),MyConstants.file_http_base_url);
        }

        // The request uses oldurl; the rewritten url field only carries the range parameter into
        // it.
        Call deCall = OkHttpManager.getInstance().initRequest(oldurl, presence_link, header, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.showLog("upload","==error=22="+e.toString()+"=="+file.getName()+"==is finish=="+IS_FINISH);
                // Once the read loop has hit end of file, a failure is not reported; the task is
                // only removed from its pool.
                if (IS_FINISH){
                    if (!currentFile.isBackup()){
                        UploadThreadPool.getInstance().getThreadPoolExecutor().remove(UploadTask.this);
                    }else{
                        BackupThreadPool.getInstance().getThreadPoolExecutor().remove(UploadTask.this);
                    }
                    if (mCall != null) {
                        mCall.cancel();
                    }
                    return;
                }

                Message message = Message.obtain();
                // Pause wins over cancel when both flags are set; any other failure is an error
                // that carries the exception text.
                if (IS_PAUSE) {
                    message.what = 4099;
                    message.obj = String.valueOf(currentLength);
                } else if (IS_CANCEL){
                    message.what = 4101;
                    message.obj = String.valueOf(currentLength);
                }else {
                    message.what = 4104;
                    // Only an error carries the exception text.
                    message.obj = e.toString();
                }
                handler.sendMessage(message);

                if (!currentFile.isBackup()){
                    UploadThreadPool.getInstance().getThreadPoolExecutor().remove(UploadTask.this);
                }else{
                    BackupThreadPool.getInstance().getThreadPoolExecutor().remove(UploadTask.this);
                }
                if (mCall != null) {
                    mCall.cancel();
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success is read from Response.toString(), whose text includes "code=200" for a
                // 200 status; any other status posts 4104 with no obj.
                if (null != response) {
                    String result = response.toString();
                    response.close();
                    if (!currentFile.isBackup()){
                        UploadThreadPool.getInstance().getThreadPoolExecutor().remove(UploadTask.this);
                    }else{
                        BackupThreadPool.getInstance().getThreadPoolExecutor().remove(UploadTask.this);
                    }

                    Message message = Message.obtain();
                    if (result.contains("code=200")) {
                        message.what = 4103;
                    } else {
                        message.what = 4104;
                    }
                    handler.sendMessage(message);
                    if (mCall != null) {
                        mCall.cancel();
                    }
                }
            }
        });
        return deCall;
    }


    /**
     * Wraps the file body but writes the bytes itself, so it can start at startSize and post
     * progress as it goes; the wrapped body only supplies the content type.
     */
    public class ProgressRequestBody extends RequestBody {
        private RequestBody requestBody;
        private Handler handler;


        public ProgressRequestBody(RequestBody requestBody, File file, Handler handler) {
            this.requestBody = requestBody;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        /**
         * Example: a 1000-byte file resumed at 100 sends 900 bytes, which matches the
         * Content-Range header.
         */
        @Override
        public long contentLength() throws IOException {
            return totalLength-startSize;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {

            // A call that is already cancelled, or a cancel flag set before writing starts, fails
            // the write, so OkHttp reports it through onFailure.
            if ((mCall != null && mCall.isCanceled()) || IS_CANCEL) {
                LogUtil.showLog("upload","===write isCanceled==");
                throw new IOException("Request canceled");
            }

            RandomAccessFile raf = null;
            try {
                if (IS_CANCEL){
                    Message message = Message.obtain();
                    message.what = 4101;
                    message.obj = String.valueOf(currentLength);
                    handler.sendMessage(message);
                    return;
                }
                // A pause set before the first byte posts 4099 and returns without writing any
                // data.
                if (IS_PAUSE) {
                    LogUtil.showLog("upload","===write to pause==");
                    Message message = Message.obtain();
                    message.what = 4099;
                    message.obj = String.valueOf(currentLength);
                    handler.sendMessage(message);
                    return;
                }

                raf = new RandomAccessFile(new File(path), "r");
                raf.seek(startSize);
                // Reads in 102400-byte blocks, and each read is capped by remainLength, so 900
                // bytes left gives a single 900-byte read.
                byte[] buffer = new byte[102400];
                int count = 0;
                long remainLength = contentLength();
                // Progress counts from the resume offset, so the handler's percentages cover the
                // whole file.
                currentLength = startSize;


                while (remainLength > 0) {
                    count = raf.read(buffer, 0, (int)Math.min(102400, remainLength));
                    // End of file before remainLength reaches zero marks the task as finished,
                    // which later makes onFailure skip its report.
                    if (count == -1) {
                        IS_FINISH = true;
                        break;
                    }

                    // A pause posts 4099 and leaves the loop.
                    if (IS_PAUSE) {
                        Message message = Message.obtain();
                        message.what = 4099;
                        message.obj = String.valueOf(currentLength);
                        handler.sendMessage(message);
                        break;
                    }

                    // The loop also stops when an automatic backup is force-stopped
                    // application-wide; only a cancelled call turns this into an exception,
                    // otherwise the loop just ends.
                    if (IS_CANCEL || (currentFile.isBackup() && MyApplication.forceStopAutoBackup && currentFile.isAuto())){
                        LogUtil.showLog("upload","===write isCanceled==");
                        if (mCall != null && mCall.isCanceled()) {
                            throw new IOException("Request canceled");
                        }
                        break;
                    }

                    // The offset posted is the one before this block is written, for example 100
                    // for the first block of an upload resumed at 100.
                    if (!IS_FINISH) {
                        Message message = Message.obtain();
                        message.what = 4098;
                        message.obj = String.valueOf(currentLength);
                        handler.sendMessage(message);
                    }
                    sink.write(buffer, 0, count);
                    currentLength += count;
                    remainLength -= count;

                }
                raf.close();

            } catch (Exception e) {
                // The exception is passed on to OkHttp, and onFailure reports it.
                LogUtil.showLog("upload","==error=11="+e.toString());
                // Other exceptions are wrapped because writeTo may only throw IOException.
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e);
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        }

        /**
         * Forwarding sink that counts the bytes passed through, starting from startSize, and sets
         * IS_FINISH when the count reaches totalLength.
         */
        protected class CountingSink extends ForwardingSink {
            private long currentLength = startSize;
            private long remainLength = -1;

            public CountingSink(Sink delegate) {
                super(delegate);
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {

                if (mCall.isCanceled() || IS_CANCEL) {
                    LogUtil.showLog("upload","===write isCanceled==");
                    throw new IOException("Request canceled");
                }

                // When paused, cancelled or destroyed, the buffer is dropped without being
                // written.
                if (IS_PAUSE || IS_CANCEL || IS_DESTROY) {
                    LogUtil.showLog("upload","===write is pause==");
                    return;
                }

                // remainLength starts at -1, so the first write is never trimmed. Later, a write
                // larger than what remains passes on only remainLength bytes: with a total of
                // 1000, 900 counted and byteCount 200, 100 bytes are forwarded.
                if (byteCount > 0 && remainLength > 0 && remainLength < byteCount) {
                    super.write(source, remainLength);
                    LogUtil.showLog("upload","==the last time data,remainLength==" + remainLength + "==progress==" + (currentLength + remainLength) + "/" + totalLength);
                } else {
                    super.write(source, byteCount);
                }

                // The counter advances by byteCount, not by the trimmed amount.
                currentLength += byteCount;
                remainLength = totalLength - currentLength;

                if (!IS_FINISH) {
                    Message message = Message.obtain();
                    message.what = 4098;
                    message.obj = String.valueOf(currentLength);
                    handler.sendMessage(message);
                }


                // Finish is flagged only when the count lands exactly on totalLength.
                if (totalLength > 0 && remainLength == 0) {
                    IS_FINISH = true;
                }

            }
        }


    }
}

/*
 * Wraps another RequestBody so that its upload reports progress to an Android Handler. Content
 * type and length come from the wrapped body. writeTo sends the body's bytes through a
 * CountingSink, which posts a message after each chunk reaches the network sink, and any failure
 * during writing is posted before it is rethrown.
 */
package com.othershe.dutil.upload;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.nio.MappedByteBuffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private RequestBody requestBody;
    private Handler handler;
    private CountingSink countingSink;
    private MappedByteBuffer buffer;

    public ProgressRequestBody(RequestBody requestBody, Handler handler) {
        this.requestBody = requestBody;
        this.handler = handler;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            // A new counter is made on every writeTo call, so a repeated write starts its progress
            // again from zero.
            countingSink = new CountingSink(sink);

            if (buffer != null) {
                sink.write(buffer);
            } else {
                BufferedSink bufferedSink = Okio.buffer(countingSink);
                requestBody.writeTo(bufferedSink);
                // Flushing pushes the last buffered bytes through the counting sink, so the final
                // progress message reports the full length.
                bufferedSink.flush();
            }

        } catch (Exception e) {
            // The exception text goes to the handler as message 4104, then the failure is rethrown.
            Message msg = Message.obtain();
            msg.what = 4104;
            msg.obj = e.toString();
            handler.sendMessage(msg);
            throw e;
        }
    }

    protected class CountingSink extends ForwardingSink {
        private long currentLength = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            currentLength += byteCount;

            Message msg = Message.obtain();
            msg.what = 4098;
            msg.arg1 = (int) currentLength;
            msg.arg2 = (int) contentLength();
            handler.sendMessage(msg);

        }
    }
}

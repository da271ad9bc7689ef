/*
 * Wraps a response body and reports each read to the listener as the fraction read so far. source
 * builds the wrapping source once and reuses it. The byte count lives in that source, so progress
 * is counted per body.
 */
package com.raldaren.module_basic.client;

import com.raldaren.module_basic.inter.IprogressInterface;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports how much of it has been read, from 0 to 1.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final IprogressInterface listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, IprogressInterface listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and cached, so repeated source calls share one byte count.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // -1 marks the end of the stream and is not added, so the total stays at the
                    // bytes actually read.
                    read += n != -1 ? n : 0;
                    // No progress is sent for an unknown length (-1) or an empty body, which also
                    // avoids dividing by zero. For 500 of 2000 bytes, the listener gets 0.25.
                    if (listener != null && contentLength() > 0) {
                        listener.onProgress((double) read / contentLength());
                    }
                    return n;
                }
            });
        }
        return source;
    }
}

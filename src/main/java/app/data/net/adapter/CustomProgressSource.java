/*
 * Counting source that forwards each read to the underlying body. After every read it posts the
 * running total, the body length and the chunk size to CustomDownloader.notifyProgress, and the
 * end-of-stream read (-1) is sent as a finished, successful event.
 */
package app.data.net.adapter;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class CustomProgressSource extends ForwardingSource {

    public final CustomProgressBody body;
    /**
     * Running byte count for this response only, so a resumed 206 download counts again from 0.
     */
    public long bytesRead = 0;

    public CustomProgressSource(CustomProgressBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {

        long readLength = super.read(sink, byteCount);

        // End of stream adds nothing: after 3000 bytes, a read of 1000 makes 4000 and a following
        // -1 keeps 4000.
        long bytesRead = this.bytesRead + (readLength == -1 ? 0 : readLength);
        this.bytesRead = bytesRead;

        long contentLength = this.body.response.body().contentLength();

        CustomProgressInterceptor interceptor = this.body.interceptor;
        // Every event from here passes success as true; failed finishes come only from the
        // downloader's own error paths.
        CustomDownloader.notifyProgress(interceptor.downloader
                , interceptor.listener
                , interceptor.url
                , bytesRead
                , contentLength
                , readLength == -1 ? 0 : readLength
                , readLength == -1
                , true);

        return readLength;
    }
}

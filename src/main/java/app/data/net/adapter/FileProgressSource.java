/*
 * Forwards each read to the wrapped source, then hands the running total, the body's content
 * length and that chunk's size to FileDownloader.notifyProgress. A -1 read is passed on as the
 * finished event, with success set to true.
 */
package app.data.net.adapter;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * 读取响应流时统计已读字节并回调下载进度
 */
public class FileProgressSource extends ForwardingSource {

    public final FileProgressBody body;
    /**
     * Counts bytes of this response only; on a resumed 206 download it starts from 0, not from the
     * bytes already in the temp file.
     */
    public long bytesRead = 0;

    public FileProgressSource(FileProgressBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {

        long readLength = super.read(sink, byteCount);

        // A -1 read adds nothing: 8192 bytes so far plus a read of 1808 gives 10000, and the next
        // -1 leaves 10000.
        long bytesRead = this.bytesRead + (readLength == -1 ? 0 : readLength);
        this.bytesRead = bytesRead;

        long contentLength = this.body.response.body().contentLength();

        FileProgressInterceptor interceptor = this.body.interceptor;
        // success is always true here; failed finishes come only from FileDownloader's own error
        // paths.
        FileDownloader.notifyProgress(interceptor.downloader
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

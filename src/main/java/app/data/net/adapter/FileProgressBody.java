/*
 * Created by FileProgressInterceptor around each response, it hands out the original body's source
 * wrapped in a FileProgressSource. contentLength and contentType are answered by the original
 * body. The interceptor reference is how that source finds the downloader, listener and URL to
 * report to.
 */
package app.data.net.adapter;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 包装原响应体，使读取时回调下载进度
 */
public class FileProgressBody extends ResponseBody {

    public final FileProgressInterceptor interceptor;
    public final Response response;

    /**
     * Created on the first source() call and kept, so repeated calls return one counting source
     * with one running total.
     */
    private BufferedSource cachedSource;

    public FileProgressBody(FileProgressInterceptor interceptor, Response response) {

        this.interceptor = interceptor;
        this.response = response;
    }

    private Source wrapSource(Source source) {
        return new FileProgressSource(this, source);
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public BufferedSource source() {

        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(response.body().source()));
        }

        return cachedSource;
    }
}

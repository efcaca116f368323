/*
 * Wraps a response body so that every read of its source passes through a CustomProgressSource,
 * while length and media type still come from the original body. CustomProgressInterceptor creates
 * one around each response, and the source reports back through the interceptor's downloader,
 * listener and URL.
 */
package app.data.net.adapter;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class CustomProgressBody extends ResponseBody {

    public final CustomProgressInterceptor interceptor;
    public final Response response;

    /**
     * Built on the first source() call and then reused, so all reads share one counting source and
     * its running byte total.
     */
    private BufferedSource cachedSource;

    public CustomProgressBody(CustomProgressInterceptor interceptor, Response response) {
        this.interceptor = interceptor;
        this.response = response;
    }

    private Source wrapSource(Source source) {
        return new CustomProgressSource(this, source);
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

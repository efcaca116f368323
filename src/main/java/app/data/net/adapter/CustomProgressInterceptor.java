/*
 * Application interceptor that lets the request proceed unchanged and swaps the response body for
 * a CustomProgressBody. It carries the downloader, listener and URL so the body's source can post
 * progress for the right download.
 */
package app.data.net.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CustomProgressInterceptor implements Interceptor {

    public final CustomDownloader downloader;
    public final String url;
    public final CustomDownloader.CustomProgressListener listener;

    public CustomProgressInterceptor(CustomDownloader downloader
            , CustomDownloader.CustomProgressListener listener
            , final String url) {

        this.downloader = downloader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Only the response is altered; the request goes on as it came.
        Response response = chain.proceed(chain.request());

        return response.newBuilder()
                .body(new CustomProgressBody(this, response))
                .build();
    }
}

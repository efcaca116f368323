/*
 * Interceptor that forwards the request untouched and returns the response with its body replaced
 * by a FileProgressBody. It holds the downloader, listener and URL that the body's source needs in
 * order to report progress.
 */
package app.data.net.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class FileProgressInterceptor implements Interceptor {

    public final FileDownloader downloader;
    public final String url;
    public final FileDownloader.FileProgressListener listener;

    public FileProgressInterceptor(FileDownloader downloader
            , FileDownloader.FileProgressListener listener
            , final String url) {

        this.downloader = downloader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The request itself is not changed; only the body of the response is swapped.
        Response response = chain.proceed(chain.request());

        return response.newBuilder()
                .body(new FileProgressBody(this, response))
                .build();
    }
}

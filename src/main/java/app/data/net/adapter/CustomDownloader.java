/*
 * Downloads a URL to a file over OkHttp and reports progress and completion to a listener on the
 * main thread. download checks the URL and builds a one-off client whose CustomProgressInterceptor
 * wraps the response body. It may ask for a byte range to continue a partial temp file, and it
 * writes the stream on OkHttp's callback thread. Byte counts from CustomProgressSource and errors
 * from the callback all go through notifyProgress into postProgress, which packs them into a
 * Message for the shared main-looper Handler; handleProgress then unpacks them and calls
 * onProgress and onFinished. A successful finish is signalled only when the wrapped body reaches
 * end of stream.
 */
package app.data.net.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.LogUtils;
import app.util.Md5Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomDownloader {

    private final String TAG = "CustomDownloader";

    private static CustomDownloader instance;

    private final int retryCount = 3;
    /**
     * 3 * 60 * 100 evaluates to 18000, so the read, write and connect timeouts are each 18
     * seconds.
     */
    private int timeoutMillis = 3 * 60 * 100;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posted the event.
     */
    private Handler handler;

    private CustomDownloader() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CustomDownloader.this.handleProgress(msg);
            }
        };
    }

    /**
     * Packs one event into the Bundle of a pooled Message, with the listener itself as obj and
     * what = 3 as the tag that handleProgress checks; with a null listener nothing is posted.
     */
    private void postProgress(final CustomProgressListener listener
            , final String url
            , long currentLength
            , long contentLength
            , long readLength
            , final boolean isFinish
            , final boolean isOK) {

        if (listener != null) {

            Message msg = handler.obtainMessage();
            msg.obj = listener;
            msg.what = 3;

            msg.getData().putLong("currentLength", currentLength);
            msg.getData().putLong("contentLength", contentLength);
            msg.getData().putLong("readLength", readLength);
            msg.getData().putBoolean("finished", isFinish);
            msg.getData().putBoolean("success", isOK);

            handler.sendMessage(msg);
        }
    }

    /**
     * Runs handleProgress directly on the calling thread instead of going through the Handler, so
     * the listener is called wherever this is invoked.
     */
    public static void dispatchMessage(CustomDownloader handler, Message msg) {
        handler.handleProgress(msg);
    }

    /**
     * Static entry point used by CustomProgressSource and by the download callback to queue an
     * event for the main thread through postProgress.
     */
    public static void notifyProgress(CustomDownloader cls
            , CustomProgressListener listener
            , final String url
            , long currentLength
            , long contentLength
            , long readLength
            , final boolean isFinish
            , final boolean isOK) {

        cls.postProgress(listener, url, currentLength, contentLength, readLength, isFinish, isOK);
    }

    /**
     * A new builder per download keeps each client's interceptor bound to one listener and URL.
     */
    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        return builder;
    }

    /**
     * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
     * create two instances with two Handlers.
     */
    public static synchronized CustomDownloader getInstance() {
        if (instance == null) {
            instance = new CustomDownloader();
        }
        return instance;
    }

    /**
     * onProgress fires only when both currentLength and contentLength are positive, so an unknown
     * length (OkHttp reports -1) gives no progress calls; onFinished fires whenever the finished
     * flag is set. For example, a 20000-byte body read as 8192, 8192 and 3616 bytes, then end of
     * stream, gives onProgress at 8192, 16384 and 20000, then onProgress(20000, 20000, 0) followed
     * by onFinished(true).
     */
    private void handleProgress(Message msg) {

        if (msg.what == 3) {

            CustomProgressListener listener = (CustomProgressListener) msg.obj;
            if (listener != null) {

                long currentLength = msg.getData().getLong("currentLength");
                long contentLength = msg.getData().getLong("contentLength");
                long readLength = msg.getData().getLong("readLength");
                boolean isFinish = msg.getData().getBoolean("finished");
                boolean isOK = msg.getData().getBoolean("success");

                if (currentLength > 0 && contentLength > 0) {
                    listener.onProgress(currentLength, contentLength, readLength);
                }

                if (isFinish) {
                    LogUtils.INSTANCE.logWithTag(TAG, "download finished success = " + isOK);
                    listener.onFinished(isOK);
                }
            }
        }
    }

    /**
     * Starts an asynchronous GET and returns at once; results arrive only through the listener.
     * With rangeResumeAble the body goes into a temp file beside saveFile that is renamed into
     * place at the end; otherwise saveFile is written directly.
     */
    public void download(final String url, final File saveFile, boolean rangeResumeAble, CustomProgressListener listener) {

        LogUtils.INSTANCE.logWithTag(TAG, "request url (GET): " + url);
        LogUtils.INSTANCE.logWithTag(TAG, "saveFile: " + saveFile.getAbsolutePath());

        // Anything not starting with http (case-insensitive, so https passes too) is reported as a
        // failed finish without any network call.
        if (!url.toLowerCase().startsWith("http")) {
            postProgress(listener, url, 0, 0, 0, true, false);
            return;
        }

        // The interceptor swaps in a counting body, and that body is what produces the onProgress
        // events and the successful onFinished.
        CustomProgressInterceptor progressInterceptor = new CustomProgressInterceptor(this, listener, url);
        OkHttpClient okHttpClient = createClientBuilder()
                .addInterceptor(progressInterceptor)
                .build();

        // The temp name is saveFile's name plus a suffix computed from the URL by
        // Md5Helper.md5Short32, in saveFile's directory.
        final String tempFileName = saveFile.getName() + "." + Md5Helper.md5Short32(url);
        final File tempFile = new File(saveFile.getParentFile(), tempFileName);

        Request.Builder requestBuilder = new Request.Builder();
        Request request;

        // Resumes only when a partial temp file already exists: with 4096 bytes on disk the header
        // becomes bytes=4096-, which asks the server for the rest.
        if (rangeResumeAble && tempFile.exists()) {

            request = requestBuilder
                    .url(url)
                    .header("RANGE", "bytes=" + tempFile.length() + "-")
                    .get()
                    .build();

        } else {

            request = requestBuilder.url(url)
                    .removeHeader("RANGE")
                    .get()
                    .build();
        }

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                if (e != null) {
                    e.printStackTrace();
                }

                // Connection-level failures report a failed finish with zero lengths.
                notifyProgress(CustomDownloader.this, listener, url, 0, 0, 0, true, false);

            }

            @Override
            public void onResponse(Call call, Response response) {

                // Read through the wrapping body; for a 206 reply this is the length of the
                // requested range, not of the whole file.
                long contentLength = response.body().contentLength();
                long currentLength = 0;
                long readLength = 0;
                boolean isNetError;

                try {

                    //本次响应码
                    final int responseCode = response.code();
                    // Only 200 (full body) and 206 (partial content) go on; any other code ends as
                    // a failed finish, and the body is never read.
                    isNetError = (responseCode != 200 && responseCode != 206);

                    LogUtils.INSTANCE.logWithTag(TAG, "download response_code " + responseCode + ", for " + url);

                    if (isNetError) {
                        notifyProgress(CustomDownloader.this, listener, url, 0, 0, 0, true, false);
                        return;
                    }

                    byte[] bs = new byte[1024 * 5];

                    InputStream inputStream = response.body().byteStream();
                    // Any earlier saveFile is removed before writing, in both modes.
                    saveFile.getParentFile().mkdirs();
                    saveFile.delete();

                    if (rangeResumeAble) {

                        tempFile.getParentFile().mkdirs();
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        // rwd mode writes content changes to the device synchronously; seeking to
                        // the current end makes new bytes append to what an earlier attempt left.
                        RandomAccessFile rcf = new RandomAccessFile(tempFile, "rwd");
                        try {
                            rcf.seek(tempFile.length());
                            int index;

                            // Reading this stream drives CustomProgressSource, so progress events
                            // are posted from inside this loop.
                            while ((index = inputStream.read(bs)) != -1) {
                                rcf.write(bs, 0, index);
                            }

                            // The temp file becomes saveFile only after the whole stream has been
                            // read; an exception before this point leaves the partial temp file
                            // for a later resumed call.
                            tempFile.renameTo(saveFile);
                        } finally {
                            rcf.close();
                        }

                    } else {

                        // Non-resumable mode writes straight into saveFile and counts bytes in
                        // currentLength, so a failure report can carry how far it got.
                        saveFile.createNewFile();
                        FileOutputStream fos = new FileOutputStream(saveFile);
                        try {
                            int index;

                            while ((index = inputStream.read(bs)) != -1) {
                                fos.write(bs, 0, index);
                                currentLength += index;
                            }

                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    }

                    inputStream.close();

                } catch (Exception e) {

                    e.printStackTrace();
                    // Reports a failed finish with the lengths reached. In resumable mode
                    // currentLength never advances, so it stays 0 and handleProgress skips
                    // onProgress.
                    notifyProgress(CustomDownloader.this, listener, url, currentLength, contentLength, readLength, true, false);

                } finally {

                    try {
                        // Runs on every path, including the early return for other response codes,
                        // so the body and its connection are released.
                        response.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Both methods are called on the main thread by handleProgress. readLength is the size of the
     * latest chunk, and it is 0 on the final event.
     */
    public interface CustomProgressListener {

        void onProgress(long currentLength, long contentLength, long readLength);

        void onFinished(boolean success);
    }
}

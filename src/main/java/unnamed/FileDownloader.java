/*
 * Downloads a URL to a file on OkHttp's background thread and relays every outcome to a
 * DownloadListener on the main thread. The outcome is progress after each chunk, then exactly one
 * finish or error.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a URL with a GET and streams it into a file, reporting percent progress.
 */
public class FileDownloader {

    private final OkHttpClient client;
    /**
     * Every listener call is posted here, so listeners run on the main thread and in the order
     * they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(OkHttpClient client) {
        this.client = client;
    }

    public void start(final DownloadListener listener, String url, final String filePath) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures carry code -1 and the exception's text.
                error(listener, -1, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx reply reports its HTTP code and message, and the response is closed
                // because its body is never read.
                if (!response.isSuccessful()) {
                    error(listener, response.code(), response.message());
                    response.close();
                    return;
                }
                // OkHttp gives -1 when the length is unknown; the percent then stays 0 for the
                // whole download.
                final long fileSize = response.body().contentLength();
                File file = new File(filePath);
                // Creates any missing parent folders before the file is opened.
                file.getParentFile().mkdirs();
                // try-with-resources closes the stream and the file on both normal end and
                // IOException.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The running total is copied into a final local because the posted
                        // Runnable runs later, after done has moved on.
                        final long transfered = done;
                        // Example: 4096 of 8192 bytes gives 4096 * 100 / 8192 = 50. The
                        // multiplication is done in long before the cast.
                        final int percent = fileSize > 0 ? (int) (done * 100 / fileSize) : 0;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(fileSize, transfered, percent);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A read or write error partway through reports -1 and skips onFinish.
                    error(listener, -1, String.valueOf(e));
                    return;
                }
                // Posted after every progress post, so onFinish reaches the listener last.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish();
                    }
                });
            }
        });
    }

    private void error(final DownloadListener listener, final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
    }
}

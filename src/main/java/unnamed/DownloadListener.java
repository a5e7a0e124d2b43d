package unnamed;

/**
 * Hears one file download; FileDownloader calls it on the main thread.
 */
public interface DownloadListener {
    void onFinish();

    void onError(int errCode, String e);

    /**
     * percent stays 0 throughout when the server sends no content length.
     */
    void onProgress(long fileSize, long transferedSize, int percent);
}

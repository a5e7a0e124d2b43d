package unnamed;

import okhttp3.OkHttpClient;

/**
 * The HTTP client FileDownloader fetches with.
 */
public class DownloadClient {
    final OkHttpClient client = new OkHttpClient();
}

package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {

    /**
     * Check network is connected or not
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // a missing network type (e.g. no mobile radio) counts as disconnected
        return !((mobileNetwork == null || mobileNetwork.getState().equals(NetworkInfo.State.DISCONNECTED))
                && (wifiNetwork == null || wifiNetwork.getState().equals(NetworkInfo.State.DISCONNECTED)));
    }
}

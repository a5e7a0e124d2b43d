/*
 * Holds the mipmap ids used by map code, such as the location icon that BaiduMapController shows.
 */
package unnamed;

import com.ellelio.bike.R;

/**
 * 存放地图文件用到的资源
 */
public final class MapResources {

    // icons
    public static final class MapIconIds {
        public static final int diwei = R.mipmap.diwei;
        public static final int end = R.mipmap.end;
        public static final int start = R.mipmap.start;
    }



}

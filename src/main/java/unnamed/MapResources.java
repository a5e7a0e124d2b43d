package unnamed;

/**
 * 存放地图文件用到的资源
 */
public final class MapResources {

    // icons
    public static final class MapIconIds {
        /**
         * Hard-coded resource ids that match only the resource table they were built with.
         */
        public static final int diwei = 2131558425;
        public static final int end = 2131558427;
        public static final int start = 2131558464;
    }



}

/*
 * Request model that stores the zoom level and position as strings. It passes 2 as the FormatUtils
 * precision for the level and 6 for each coordinate.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;
import unnamed.FormatUtils;

public class BikeLocationRequest extends BaseRequestModel {

    public String maplevel;

    public String lng_y;
    public String lat_x;

    public BikeLocationRequest(float maplevel, double lng, double lat) {
        this.maplevel = FormatUtils.formatFloat(maplevel, 2);
        // The longitude goes into lng_y and the latitude into lat_x.
        this.lng_y = FormatUtils.formatDouble(lng, 6);
        this.lat_x = FormatUtils.formatDouble(lat, 6);
    }
}

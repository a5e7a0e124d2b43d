/*
 * Mutable longitude/latitude pair; the constructor takes longitude first.
 */
package unnamed;

// 经纬度坐标
public class Coordinate {
    public double longitude;
    public double latitude;

    public Coordinate(double longitude, double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }
}

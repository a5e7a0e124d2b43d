package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's position fix. A test builds one with the
 * setters and hands it to LocationClient.fix.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Always null here; the real SDK fills it when an address is requested.
     */
    public String getAddrStr() {
        return addrStr;
    }
}

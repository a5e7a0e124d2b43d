package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client settings (they matter only to a real device).
 */
public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}

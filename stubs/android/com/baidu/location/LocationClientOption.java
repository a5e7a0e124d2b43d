package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client settings (they matter only to a real device).
 */
public class LocationClientOption {

    public String coorType;
    public boolean isNeedAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}

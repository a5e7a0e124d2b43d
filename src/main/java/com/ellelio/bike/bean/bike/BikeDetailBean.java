/*
 * Bike detail payload. Its Bluetooth key and password are private and are read only through
 * getters that turn null into an empty string.
 */
package com.ellelio.bike.bean.bike;

public class BikeDetailBean {
    public String bikeno;
    public String sitename;
    public String areacode;
    public String capmoney;
    public int timeremaining;
    public String unitprice;
    public String scantime;
    public String flagid;
    public String lockno;
    public String freeslots;
    public String bicycletype;
    public String btmac;
    private String btkey;
    private String btpwd;

    public String getBtkey() {
        if (btkey == null) {
            return "";
        }
        // Strips every space, so a stored key of "12 34 56" is returned as "123456".
        return btkey.replaceAll(" ", "");
    }

    public void setBtkey(String btkey) {
        this.btkey = btkey;
    }

    public String getBtpwd() {
        if (btpwd == null) {
            return "";
        }
        // Same cleanup as getBtkey, so a null password also comes back as "".
        return btpwd.replaceAll(" ", "");
    }

    public void setBtpwd(String btpwd) {
        this.btpwd = btpwd;
    }
}

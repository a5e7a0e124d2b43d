/*
 * Member profile, made Serializable so it can be written out whole, including the nested City,
 * whose type must then be Serializable too. Its three checks read verifystatus: statuses 2 to 5
 * count as verified, and statuses 4 and 5 are also matched one at a time by isZhiMa and isFree.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.bike.bean.common.City;

import java.io.Serializable;

/**
 * 会员信息
 */

public class UserInfo implements Serializable {

    public String uid;
    public String name;
    public String cellphoneno;
    public String nickname;
    public String level;
    public String status;
    public String areacode;
    public int certificatetype;
    public String certificateno;
    public int verifystatus;
    public int deposit = 0;

    public City city;

    public String token;

    public double availablebalance = 0;

    public int availablecarbonscore = 0;
    public String availablecarbonscore_new;

    /**
     * 是否已认证
     */
    public boolean isIdentify() {
        // A status of 4 or 5 makes both this check and one of the narrower checks true; 0, 1 or 6
        // make it false.
        return verifystatus == 2 || verifystatus == 3 || verifystatus == 4 || verifystatus == 5;
    }

    /**
     * 芝麻认证
     */
    public boolean isZhiMa() {
        return verifystatus == 4;
    }

    /**
     * 已免押金芝麻认证
     */
    public boolean isFree() {
        return verifystatus == 5;
    }
    public String getNickname() {
        return nickname == null ? "" :nickname;
    }
}

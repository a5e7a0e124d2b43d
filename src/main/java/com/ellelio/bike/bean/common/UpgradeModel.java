/*
 * Holds a version name, download URL and upgrade flag; serializable so UpgradeActivity can receive
 * it as the PARAM_UPGRADE extra.
 */
package com.ellelio.bike.bean.common;

import java.io.Serializable;

/**
 * 升级信息
 */
public class UpgradeModel implements Serializable {
    public String version;
    public String downloadurl;
    public boolean upgrade;

    public boolean isUpgrade() {
        return upgrade;
    }
}

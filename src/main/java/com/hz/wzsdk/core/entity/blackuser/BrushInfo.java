/*
 * Holds three of the same integer flags as BlackInfo (login and the two withdrawal channels), each
 * starting at 0. Unlike BlackInfo it is not Serializable, so it cannot pass through Java object
 * streams.
 */
package com.hz.wzsdk.core.entity.blackuser;

public class BrushInfo {
    private int banLogin = 0;
    private int banCmWd = 0;
    private int banMaWd = 0;

    public int getBanCmWd() {
        return banCmWd;
    }

    public int getBanLogin() {
        return banLogin;
    }

    public int getBanMaWd() {
        return banMaWd;
    }

    public void setBanCmWd(int banCmWd) {
        this.banCmWd = banCmWd;
    }

    public void setBanLogin(int banLogin) {
        this.banLogin = banLogin;
    }

    public void setBanMaWd(int banMaWd) {
        this.banMaWd = banMaWd;
    }

}

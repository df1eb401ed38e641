/*
 * Holds two user ids and two user names plus an opt string, all set once through the constructor
 * and exposed as public fields.
 */
package com.lc.peipei.tvioce.model;

public class BlindDateSuccessBean {
    public String uid1;

    public String usernamel;

    public String uid2;

    public String username2;

    public String opt;

    public BlindDateSuccessBean(String uid1, String usernamel, String uid2, String username2, String opt) {
        this.uid1 = uid1;
        this.usernamel = usernamel;
        this.uid2 = uid2;
        this.username2 = username2;
        this.opt = opt;
    }
}

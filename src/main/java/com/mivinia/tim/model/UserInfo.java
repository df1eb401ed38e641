/*
 * Eagerly created singleton holding the IM account id and signature. It has setters only, so the
 * values cannot be read back through this class.
 */
package com.mivinia.tim.model;

/**
 * 当前登录 IM 的账号和签名
 */
public class UserInfo {

    private static UserInfo instance = new UserInfo();
    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}

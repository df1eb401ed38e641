/*
 * Pairs a chosen user's id and name, both set once through the constructor.
 */
package com.lc.peipei.bean;

/**
 * 创建群聊选中人员的实体类
 */

public class ChosePersonBean {
    public String userId;
    public String userName;

    public ChosePersonBean(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}

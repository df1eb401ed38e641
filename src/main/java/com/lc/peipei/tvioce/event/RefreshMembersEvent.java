/*
 * Holds a params string and an operate integer. Both are set only by the constructor.
 */
package com.lc.peipei.tvioce.event;

/**
 * 刷新成员列表
 */
public class RefreshMembersEvent {

    public String params;
    public int operate;

    public RefreshMembersEvent(String params, int operate) {
        this.params = params;
        this.operate = operate;
    }

}

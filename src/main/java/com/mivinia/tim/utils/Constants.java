/*
 * Builds avatar URLs by appending a user or group id as a query parameter to BaseConn.SERVICE. The
 * id is concatenated exactly as given.
 */
package com.mivinia.tim.utils;

import com.torsarel.xlibrary.base_conn.BaseConn;

/**
 * 头像地址：用户和家族的头像按 id 由服务器给出
 */
public class Constants {

    public static String getUserAvatr(String uid) {
        return BaseConn.SERVICE + "user/avatar?user_id=" + uid;
    }

    public static String getGroupAvatar(String id) {
        return BaseConn.SERVICE + "group/avatar?group_id=" + id;
    }
}

/*
 * Lazily created singleton holding the user's own live-room state. On the first getInstance, guest
 * role and beauty type are read from the live_myself SharedPreferences through MyApplication's
 * context. The other fields start at their defaults and are kept only in memory.
 */
package com.mivinia.tim.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivinia.tim.MyApplication;

/**
 * 直播中自己的身份：房间号、主播/观众、观看角色、美颜类型。
 * 观看角色和美颜类型由 writeToCache 保存，下次启动时读回。
 */
public class MySelfInfo {
    private static final String CACHE = "live_myself";
    private static MySelfInfo instance;

    private int idStatus;
    private int myRoomRealId;
    private boolean joinRoomWay;
    private String guestRole;
    private int beautyType;

    public static MySelfInfo getInstance() {
        if (instance == null) {
            instance = new MySelfInfo();
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
            // When nothing is stored, the defaults are an empty guest role and beauty type 0.
            instance.guestRole = sp.getString("guest_role", "");
            instance.beautyType = sp.getInt("beauty_type", 0);
        }
        return instance;
    }

    /**
     * Saves guest role and beauty type with apply(), which writes asynchronously. Room id, id
     * status and join way are not written.
     */
    public void writeToCache(Context context) {
        context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit()
                .putString("guest_role", guestRole)
                .putInt("beauty_type", beautyType)
                .apply();
    }

    public int getBeautyType() {
        return beautyType;
    }

    public String getGuestRole() {
        return guestRole;
    }

    /**
     * Changes only the value in memory; call writeToCache to keep it for the next launch.
     */
    public void setGuestRole(String guestRole) {
        this.guestRole = guestRole;
    }

    public int getMyRoomRealId() {
        return myRoomRealId;
    }

    public void setMyRoomRealId(int myRoomRealId) {
        this.myRoomRealId = myRoomRealId;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public void setJoinRoomWay(boolean joinRoomWay) {
        this.joinRoomWay = joinRoomWay;
    }
}

/*
 * Carries one room order: room id, mic order, target object and operate code. getJson turns it
 * into JSON via Gson, using the field names as keys; SocketLongConnect sends it to join a room.
 */
package com.lc.peipei.tvioce.model;

import com.google.gson.Gson;

public class SocketOpearteBean {
    //房间ID
    public int roomId;

    //麦位序号
    public String mac_order;

    public String object;

    //操作
    public String operate;

    public SocketOpearteBean(int roomId, String mac_order, String objecter, String opearte) {
        this.roomId = roomId;
        this.mac_order = mac_order;
        this.object = objecter;
        this.operate = opearte;
    }

    public String getJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}

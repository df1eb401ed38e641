/*
 * Callback contract through which a room-list request hands the view its result info and the list
 * of rooms to show.
 */
package com.lc.peipei.tlive.viewinterface;

import com.lc.peipei.tlive.model.RoomInfoJson;
import com.lc.peipei.tlive.model.UserServerHelper;

import java.util.ArrayList;

public interface LiveListView {
    /**
     * 显示房间列表
     */
    void showRoomList(UserServerHelper.RequestBackInfo requestBackInfo, ArrayList<RoomInfoJson> listResult);
}

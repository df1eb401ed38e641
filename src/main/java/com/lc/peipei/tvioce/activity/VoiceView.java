/*
 * Callbacks through which room logic reports back to its view: entering and leaving a room, text
 * updates, member joins and member list refreshes.
 */
package com.lc.peipei.tvioce.activity;

import com.lc.peipei.tlive.model.LiveInfoJson;
import com.lc.peipei.tlive.model.MemberID;

import java.util.ArrayList;

public interface VoiceView {
    void enterRoomComplete(int position, boolean isUserMac);

    void quiteRoomComplete(int skipId, boolean mustSkip, LiveInfoJson liveInfoJson);

    void refreshText(String type, String content);

    void memberJoin(String who, String isVip);

    void refreshMember(ArrayList<MemberID> members);
}

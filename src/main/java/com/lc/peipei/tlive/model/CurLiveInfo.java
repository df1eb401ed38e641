/*
 * Holds the current live room in static fields shared across the process. Callers fill it before
 * LiveActivity opens, and LiveActivity reads it and writes back the follow state. The string
 * fields start as "", so reads such as getHostID().equals(...) work even before anything is set.
 * getChatRoomId ignores these fields and reads the real room id from MySelfInfo.
 */
package com.lc.peipei.tlive.model;

import com.mivinia.tim.model.MySelfInfo;

/**
 * The live room being watched or hosted, set before LiveActivity opens: its host, number, title,
 * audience count, gift total (admires) and whether the viewer follows the host.
 */
public class CurLiveInfo {

    private static String hostID = "";
    private static String hostName = "";
    private static String hostAvator = "";
    private static String roomNum = "";
    private static String title = "";
    private static int members;
    /**
     * A string; LiveActivity parses it as the starting income, and "" gives 0.
     */
    private static String admires = "";
    private static boolean hostFocus;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static String getHostName() {
        return hostName;
    }

    public static void setHostName(String hostName) {
        CurLiveInfo.hostName = hostName;
    }

    public static String getHostAvator() {
        return hostAvator;
    }

    public static void setHostAvator(String hostAvator) {
        CurLiveInfo.hostAvator = hostAvator;
    }

    public static String getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(String roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static int getMembers() {
        return members;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static String getAdmires() {
        return admires;
    }

    public static void setAdmires(String admires) {
        CurLiveInfo.admires = admires;
    }

    public static boolean isHostFocus() {
        return hostFocus;
    }

    public static void setHostFocus(boolean hostFocus) {
        CurLiveInfo.hostFocus = hostFocus;
    }

    /**
     * The room's IM group, which is its real id.
     */
    public static String getChatRoomId() {
        // This is taken from MySelfInfo's real room id, not from roomNum, so the two can differ.
        return String.valueOf(MySelfInfo.getInstance().getMyRoomRealId());
    }
}

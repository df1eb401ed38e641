// Stand-in for Tencent's IM SDK (com.tencent): a group the user is in; its name is the one the web
// API gave it, "" for a group joined by id alone.
package com.tencent;

public class TIMGroupBaseInfo {
    private final String groupId;
    private final String name;

    TIMGroupBaseInfo(String groupId, String name) {
        this.groupId = groupId;
        this.name = name == null ? "" : name;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return name;
    }
}

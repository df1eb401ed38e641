// Stand-in for Tencent's IM SDK (com.tencent): a group the user is in. Groups here are joined by id
// and carry no name, so the name is "".
package com.tencent;

public class TIMGroupBaseInfo {
    private final String groupId;

    TIMGroupBaseInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return "";
    }
}

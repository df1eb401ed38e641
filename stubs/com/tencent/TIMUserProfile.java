// Stand-in for Tencent's IM SDK (com.tencent): a user's profile; nickname and avatar are what that
// user set through TIMFriendshipManager, the other fields keep the SDK's empty defaults.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return "";
    }

    public List<String> getFriendGroups() {
        return new ArrayList<>();
    }

    public String getSelfSignature() {
        return "";
    }

    public long getLanguage() {
        return 0;
    }

    public TIMFriendGenderType getGender() {
        return TIMFriendGenderType.Unknow;
    }
}

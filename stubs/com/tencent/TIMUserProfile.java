// Stand-in for Tencent's IM SDK (com.tencent): a user's profile; nickname, avatar, self-signature
// (the member's level), gender and language (the member's age) are what the web API registered for
// that user, else what the user set through TIMFriendshipManager; the other fields keep the SDK's
// empty defaults.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";
    TIMFriendGenderType gender = TIMFriendGenderType.Unknow;
    long language;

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
        return selfSignature;
    }

    public long getLanguage() {
        return language;
    }

    public TIMFriendGenderType getGender() {
        return gender;
    }
}

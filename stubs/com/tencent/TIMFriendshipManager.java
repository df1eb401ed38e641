// Stand-in for Tencent's IM SDK (com.tencent): profiles, kept in process; each user's profile is
// what the web API registered for that user (its accounts), else what that user set while logged in.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private Accounts accounts;

    /**
     * The web API's members as it registers them with the IM.
     */
    public interface Accounts {
        /**
         * {nickname, avatar, level, sex ("1" male, "2" female), age} of the user, or null when the web API
         * has no such member.
         */
        String[] profile(String identifier);
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) profiles.put(identifier, profile = new TIMUserProfile(identifier));
        return profile;
    }

    /**
     * Called by the web API (its stand-in server), not by the app.
     */
    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    public void setNickName(String nickName, TIMCallBack callBack) {
        profileOf(TIMManager.getInstance().getLoginUser()).nickName = nickName;
        callBack.onSuccess();
    }

    public void setFaceUrl(String faceUrl, TIMCallBack callBack) {
        profileOf(TIMManager.getInstance().getLoginUser()).faceUrl = faceUrl;
        callBack.onSuccess();
    }

    /**
     * Friends are added by no call here, so the list is empty.
     */
    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> callBack) {
        callBack.onSuccess(new ArrayList<TIMUserProfile>());
    }

    /**
     * One profile per identifier, in the order asked.
     */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String user : users) {
            TIMUserProfile profile = profileOf(user);
            String[] account = accounts == null ? null : accounts.profile(user);
            if (account != null) {
                profile.nickName = account[0];
                profile.faceUrl = account[1];
                profile.selfSignature = account[2];
                for (TIMFriendGenderType gender : TIMFriendGenderType.values()) {
                    if (String.valueOf(gender.getValue()).equals(account[3])) profile.gender = gender;
                }
                profile.language = Long.parseLong(account[4]);
            }
            list.add(profile);
        }
        callBack.onSuccess(list);
    }
}

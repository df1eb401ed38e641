/*
 * Lazily created singleton that caches friend profiles keyed by identifier, filled asynchronously
 * from the friend list fetched through TIMFriendshipManager. The first getInstance starts a fetch,
 * and a failed fetch sets a flag so the next getInstance retries. Until a fetch succeeds,
 * getProfile returns null for every id.
 */
package com.mivinia.tim.model;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友资料缓存，从 IM 的好友列表读取
 */
public class FriendshipInfo {

    private static FriendshipInfo instance;
    private final Map<String, FriendProfile> profiles = new HashMap<>();
    /**
     * Set by the error callback and cleared by getInstance just before its retry, so each failure
     * leads to one new fetch on the following getInstance call.
     */
    private volatile boolean failed;

    public static FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
            instance.refresh();
        } else if (instance.failed) {
            instance.failed = false;
            instance.refresh();
        }
        return instance;
    }

    private void refresh() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                failed = true;
            }

            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                // Clearing first makes each successful fetch replace the whole cache, so friends
                // missing from the new list disappear.
                profiles.clear();
                for (TIMUserProfile profile : list) {
                    profiles.put(profile.getIdentifier(), new FriendProfile(profile));
                }
            }
        });
    }

    /**
     * 不是好友时返回 null
     */
    public FriendProfile getProfile(String identify) {
        return profiles.get(identify);
    }
}

// Stand-in for Tencent's IM SDK (com.tencent): group membership, kept in process. Joining and
// quitting take effect at once and report success.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        join(groupId, TIMManager.getInstance().getLoginUser());
        callBack.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        quit(groupId, TIMManager.getInstance().getLoginUser());
        callBack.onSuccess();
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : membersOf(groupId)) {
            list.add(new TIMGroupMemberInfo(user));
        }
        callBack.onSuccess(list);
    }

    /**
     * The groups the logged-in user is in.
     */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> group : members.entrySet()) {
            if (group.getValue().contains(user)) list.add(new TIMGroupBaseInfo(group.getKey()));
        }
        callBack.onSuccess(list);
    }

    private void join(String groupId, String user) {
        Set<String> set = members.get(groupId);
        if (set == null) members.put(groupId, set = new LinkedHashSet<>());
        set.add(user);
    }

    private void quit(String groupId, String user) {
        Set<String> set = members.get(groupId);
        if (set != null) set.remove(user);
    }

    List<String> membersOf(String groupId) {
        Set<String> set = members.get(groupId);
        return set == null ? new ArrayList<String>() : new ArrayList<>(set);
    }
}

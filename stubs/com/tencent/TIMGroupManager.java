// Stand-in for Tencent's IM SDK (com.tencent): group membership, kept in process. Joining and
// quitting take effect at once and report success. The web API (its stand-in server) adds and
// removes the members of the groups it keeps, which take the name it gives.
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
    private final Map<String, String> names = new HashMap<>();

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
            if (group.getValue().contains(user)) list.add(new TIMGroupBaseInfo(group.getKey(), names.get(group.getKey())));
        }
        callBack.onSuccess(list);
    }

    /**
     * Called by the web API, not by the app: the users join the group, which takes the name.
     */
    public void addGroupMembers(String groupId, String name, List<String> users) {
        names.put(groupId, name);
        for (String user : users) join(groupId, user);
    }

    /**
     * Called by the web API, not by the app.
     */
    public void deleteGroupMembers(String groupId, List<String> users) {
        for (String user : users) quit(groupId, user);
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

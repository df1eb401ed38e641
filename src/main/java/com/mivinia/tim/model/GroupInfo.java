/*
 * Lazily created singleton that caches group names keyed by group id, filled asynchronously from
 * TIMGroupManager's group list. A failed fetch is not retried by getInstance; it is retried on the
 * next getGroupName call instead.
 */
package com.mivinia.tim.model;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已加入家族(群)的名字缓存，从 IM 的群列表读取
 */
public class GroupInfo {

    private static GroupInfo instance;
    private final Map<String, String> names = new HashMap<>();
    private volatile boolean needRefresh;

    public static GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
            instance.refresh();
        }
        return instance;
    }

    private void refresh() {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                needRefresh = true;
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> list) {
                names.clear();
                for (TIMGroupBaseInfo info : list) {
                    names.put(info.getGroupId(), info.getGroupName());
                }
            }
        });
    }

    /**
     * 未知的群返回 ""
     */
    public String getGroupName(String id) {
        // The flag is cleared before refresh so only one retry starts per failure. The lookup
        // below still reads the old map, because the fetch completes later.
        if (needRefresh) {
            needRefresh = false;
            refresh();
        }
        String name = names.get(id);
        // Ids missing from the map, including every id before the first fetch completes, give ""
        // rather than null, and so do null group names.
        return name == null ? "" : name;
    }
}

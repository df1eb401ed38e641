// Stand-in for Tencent's IM SDK (com.tencent): told when the conversation list was reloaded (login).
package com.tencent;

public interface TIMRefreshListener {
    void onRefresh();
}

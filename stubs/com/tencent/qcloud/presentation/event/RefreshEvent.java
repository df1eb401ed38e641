// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): an Observable told
// when the IM client reloads its conversations (after a login).
package com.tencent.qcloud.presentation.event;

import com.tencent.TIMManager;
import com.tencent.TIMRefreshListener;

import java.util.Observable;

public class RefreshEvent extends Observable implements TIMRefreshListener {
    private static RefreshEvent instance;

    private RefreshEvent() {
        TIMManager.getInstance().setRefreshListener(this);
    }

    public static synchronized RefreshEvent getInstance() {
        if (instance == null) instance = new RefreshEvent();
        return instance;
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}

// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): an Observable for
// group changes; init() (at sign-in) tells the observers to reload.
package com.tencent.qcloud.presentation.event;

import java.util.Observable;

public class GroupEvent extends Observable {
    private static GroupEvent instance;

    public static synchronized GroupEvent getInstance() {
        if (instance == null) instance = new GroupEvent();
        return instance;
    }

    public void init() {
        setChanged();
        notifyObservers();
    }
}

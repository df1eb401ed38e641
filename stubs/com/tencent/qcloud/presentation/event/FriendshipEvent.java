// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): an Observable for
// friend/profile changes; init() (at sign-in) tells the observers to reload.
package com.tencent.qcloud.presentation.event;

import java.util.Observable;

public class FriendshipEvent extends Observable {
    private static FriendshipEvent instance;

    public static synchronized FriendshipEvent getInstance() {
        if (instance == null) instance = new FriendshipEvent();
        return instance;
    }

    public void init() {
        setChanged();
        notifyObservers();
    }
}

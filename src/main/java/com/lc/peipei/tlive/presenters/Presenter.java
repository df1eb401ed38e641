package com.lc.peipei.tlive.presenters;

/**
 * 连接view和model
 * <p>
 * 控制View业务逻辑与刷新
 */

public abstract class Presenter {
    /**
     * view销毁时调用
     */
    public abstract void onDestory();
}

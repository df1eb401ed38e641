package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth): the listener a share reports to.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}

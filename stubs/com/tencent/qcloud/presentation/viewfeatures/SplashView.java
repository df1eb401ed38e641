// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): the splash screen's view.
package com.tencent.qcloud.presentation.viewfeatures;

public interface SplashView extends MvpView {
    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}

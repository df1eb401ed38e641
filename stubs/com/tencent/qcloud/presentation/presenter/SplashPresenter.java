// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): routes the splash
// screen to home when a user is signed in, else to login.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.qcloud.presentation.viewfeatures.SplashView;

public class SplashPresenter {
    private final SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void start() {
        if (view.isUserLogin()) {
            view.navToHome();
        } else {
            view.navToLogin();
        }
    }
}

/*
 * View-layer callbacks that receive a single user's profile, or a result code with a profile list.
 */
package com.lc.peipei.tlive.views;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 *
 * 用户信息视图层接口
 *
 */
public interface ProfileView {

    void updateProfileInfo(TIMUserProfile timUserProfile);
    void updateUserInfo(int retCode, List<TIMUserProfile> friends);
}

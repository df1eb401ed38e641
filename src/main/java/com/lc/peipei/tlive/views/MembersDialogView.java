package com.lc.peipei.tlive.views;

import com.tencent.imcore.MemberInfo;
import com.tencent.qcloud.presentation.viewfeatures.MvpView;

import java.util.ArrayList;

/**
 *
 * 观众列表视图层接口
 *
 */
public interface MembersDialogView extends MvpView {
    /**
     * 更新观众列表
     */
    void showMembersList(ArrayList<MemberInfo> forbiddenMember);
}

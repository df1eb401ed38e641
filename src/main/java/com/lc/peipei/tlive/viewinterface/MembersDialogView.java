/*
 * MVP view contract that receives a list of MemberInfo entries to display.
 */
package com.lc.peipei.tlive.viewinterface;

import com.lc.peipei.tlive.model.MemberInfo;
import com.tencent.qcloud.presentation.viewfeatures.MvpView;

import java.util.ArrayList;

public interface MembersDialogView extends MvpView {
    void showMembersList(ArrayList<MemberInfo> listResult);
}

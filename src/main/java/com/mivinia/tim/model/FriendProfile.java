/*
 * Adapts a TIM user profile to ProfileSummary for friend lists, adding a local selection flag. The
 * display name falls back from remark to nickname to identifier, the avatar is always a bundled
 * drawable, and the group is the first friend group or a default label.
 */
package com.mivinia.tim.model;

import android.content.Context;

import com.tencent.TIMUserProfile;
import com.mivinia.ntim.R;
import com.mivinia.tim.MyApplication;

public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    private boolean isSelected;//选择状态

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public String getName() {

        // An empty remark falls through to the nickname, and an empty nickname to the identifier;
        // for example, remark "" with a non-empty nickname returns the nickname.
        return !profile.getRemark().equals("") ? profile.getRemark() : !profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getDescription() {

        return null;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public void onClick(Context context) {

    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }


    public String getRemark() {
        return profile.getRemark();
    }

    /**
     * With no friend groups the localized default group name is returned; otherwise only the first
     * group is used.
     */
    public String getGroupName() {
        if (profile.getFriendGroups().size() == 0) {
            return MyApplication.getContext().getString(R.string.default_group_name);
        }
        return (String) profile.getFriendGroups().get(0);
    }
}

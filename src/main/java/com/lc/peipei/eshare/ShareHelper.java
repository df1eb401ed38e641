/*
 * Builds the bottom action panel for a group or family page or for a user's profile page, and
 * picks which items appear from the relation flags in a ShareHelperBean. The panel is a SharePanel
 * subclass that holds the same customShareList, so refilling that list and calling reLoadView
 * changes what it shows. Taps on CUSTOM items reach onCustomItemClickListener, which checks the
 * flags and then opens a screen, shows a confirmation dialog or sends an async request. Successful
 * follow and star requests update the flags, report through OnShareFinishCallback and rebuild the
 * list, so the next tap acts on the new state.
 */
package com.lc.peipei.eshare;

import android.app.Activity;
import android.content.Intent;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.GroupSettingActivity;
import com.lc.peipei.activity.ReportActivity;
import com.lc.peipei.activity.SetRemarkActivity;
import com.lc.peipei.bean.ShareHelperBean;
import com.lc.peipei.conn.AddBlacklistAsyPost;
import com.lc.peipei.conn.CancelAttentionAsyPost;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.lc.peipei.conn.UserRelationCancelStarAsyPost;
import com.lc.peipei.conn.UserRelationSetStarAsyPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.mivinia.tim.utils.Constants;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * Carried in ShareBean.customInfo of CUSTOM items, where the click handler casts it back and
     * switches on it. CANCEL_STAR_FOUCS and CANCEL_FOCUS are never put on an item here and are
     * only reported through OnShareFinishCallback.
     */
    public enum CustomType {
        PEIPEI, BLACK_LIST, REPORT, REMARK, STAR_FOUCS, CANCEL_STAR_FOUCS, FOCUS, CANCEL_FOCUS, SETTING
    }

    private SharePanel sharePanel;
    private Activity activity;
    private String type;
    /**
     * Must be set before any follow or star request succeeds, because the success handlers call it
     * without a null check.
     */
    OnShareFinishCallback onShareFinishCallback;
    ShareHelperBean shareHelperBean;
    /**
     * Shared by reference with the SharePanel, so clearing and refilling it changes the panel's
     * items.
     */
    List<ShareBean> customShareList;

    //家族分享/群分享
    public ShareHelper(Activity activity, final String type, ShareHelperBean shareHelperBean) {
        this.activity = activity;
        this.shareHelperBean = shareHelperBean;
        this.type = type;
        customShareList = new ArrayList<>();
        // Only a non-null type builds the panel. Type "1" gives the PEIPEI and SETTING items, "2"
        // gives PEIPEI only, and any other value leaves the list empty.
        if (type != null) {
            switch (type) {
                case "1":
                    customShareList.add(new ShareBean("陪陪来了", R.mipmap.gr_01, ShareType.CUSTOM, CustomType.PEIPEI));
                    customShareList.add(new ShareBean("家族设置", R.mipmap.gr_09, ShareType.CUSTOM, CustomType.SETTING));
                    break;
                case "2":
                    customShareList.add(new ShareBean("陪陪来了", R.mipmap.gr_01, ShareType.CUSTOM, CustomType.PEIPEI));
                    break;
            }
            initSharePanel(shareHelperBean);
        }
    }

    //个人主页分享
    public ShareHelper(Activity activity, ShareHelperBean shareHelperBean) {
        this.activity = activity;
        this.shareHelperBean = shareHelperBean;
        customShareList = new ArrayList<>();
        // The list must be filled before initSharePanel, because the panel takes this list when it
        // is constructed. sharePanel is still null here, so reLoadView skips the panel refresh.
        reLoadView();

        initSharePanel(shareHelperBean);
    }

    /**
     * Rebuilds the profile-page items from the current flags, where Foucs "1" means following. For
     * example, Foucs "1" with StarFocus "1" gives 9 items, including the star-follow entry and the
     * unfollow entry, while any other Foucs value gives 8 items with no star entry and the follow
     * entry instead. Foucs and StarFocus must be non-null because equals is called on them.
     */
    private void reLoadView() {
        // The same list object is refilled on every reload, so without this clear the items would
        // be duplicated.
        customShareList.clear();

        customShareList.add(new ShareBean("微信", R.mipmap.gr_02, ShareType.WECHAT, null));
        customShareList.add(new ShareBean("朋友圈", R.mipmap.gr_03, ShareType.WECHAT_MOMENT, null));
        customShareList.add(new ShareBean("QQ好友", R.mipmap.gr_05, ShareType.QQ, null));
        customShareList.add(new ShareBean("QQ空间", R.mipmap.gr_04, ShareType.QZONE, null));
        // The star entry appears only while following. Both of its labels use STAR_FOUCS, and the
        // click handler chooses set or cancel from StarFocus.
        if (shareHelperBean.Foucs.equals("1")) {
            if (shareHelperBean.StarFocus.equals("1")) {
                customShareList.add(new ShareBean("标星关注", R.mipmap.gr_06, ShareType.CUSTOM, CustomType.STAR_FOUCS));
            } else {
                customShareList.add(new ShareBean("取消标星", R.mipmap.gr_06_1, ShareType.CUSTOM, CustomType.STAR_FOUCS));
            }
        }
        customShareList.add(new ShareBean("拉黑", R.mipmap.gr_011, ShareType.CUSTOM, CustomType.BLACK_LIST));
        customShareList.add(new ShareBean("举报", R.mipmap.gr_10, ShareType.CUSTOM, CustomType.REPORT));
        customShareList.add(new ShareBean("备注", R.mipmap.gr_07, ShareType.CUSTOM, CustomType.REMARK));
        if (shareHelperBean.Foucs.equals("1")) {
            customShareList.add(new ShareBean("取消关注", R.mipmap.gr_08, ShareType.CUSTOM, CustomType.FOCUS));
        } else {
            customShareList.add(new ShareBean("添加关注", R.mipmap.gr_08_1, ShareType.CUSTOM, CustomType.FOCUS));
        }

        // This runs only once the panel exists, and the panel itself ignores it until it has been
        // shown once.
        if (sharePanel != null) {
            sharePanel.reLoadView(customShareList);
        }
    }

    private void initSharePanel(final ShareHelperBean shareHelperBean) {

        // getShareTargetBean runs inside the SharePanel constructor, so it reads the captured
        // shareHelperBean parameter and not fields. Both constructors build the link from TargetId
        // through EShareParams.getUserUrl.
        sharePanel = new SharePanel(activity, customShareList) {

            @Override
            public ShareTargetBean getShareTargetBean() {

                return new ShareTargetBean("陪陪来了的分享", Constants.getUserAvatr(shareHelperBean.TargetId),
                        EShareParams.getUserUrl(shareHelperBean.TargetId), shareHelperBean.TargetName + "的个人首页");
            }
        };

        // Field initializers run before the constructor body, so onCustomItemClickListener is
        // already assigned when this line runs.
        sharePanel.setOnCustomItemClickListener(onCustomItemClickListener);
    }

    public SharePanel.OnCustomItemClickListener onCustomItemClickListener = new SharePanel.OnCustomItemClickListener() {
        @Override
        public void onClicked(ShareBean shareBean) {

            // Every tapped item arrives here; SharePanel has already run the standard share types.
            if (shareBean.shareType == ShareType.CUSTOM) {
                // Every CUSTOM item built in this class carries a CustomType in customInfo, which
                // is why this cast holds.
                CustomType type = (CustomType) shareBean.customInfo;
                switch (type) {
                    case PEIPEI:
                        sharePeiPei();
                        break;
                    case BLACK_LIST:
                        // BlackList "2" marks the target as already blacklisted, which
                        // addBlackList sets on success, so a second request is not sent.
                        if (shareHelperBean.BlackList.equals("2")) {
                            UtilToast.show("您已将对方加入黑名单");
                        } else
                            addBlackList();
                        break;
                    case REPORT:
                        report();
                        break;
                    case REMARK:
                        // A remark can only be set while following.
                        if (shareHelperBean.Foucs.equals("1")) {
                            addRemark();
                        } else
                            UtilToast.show("请先添加关注");
                        break;
                    case STAR_FOUCS:
                        // This uses the same StarFocus test as reLoadView, so the action matches
                        // the label the item shows.
                        if (shareHelperBean.StarFocus.equals("1")) {
                            if (shareHelperBean.Foucs.equals("1")) {
                                addStarFocus();
                            } else
                                UtilToast.show("请先添加关注");
                        } else {
                            cancelStarFocus();
                        }
                        break;
                    case FOCUS:
                        // The FOCUS item toggles on Foucs, so a follower unfollows and anyone else
                        // follows.
                        if (shareHelperBean.Foucs.equals("1")) {
                            cancelFocus();
                        } else {
                            addFocus();
                        }
                        break;
                    case SETTING:
                        // TargetId is passed as the group id here.
                        activity.startActivity(new Intent(activity, GroupSettingActivity.class).putExtra("group_id", shareHelperBean.TargetId));
                        break;
                }
            }
        }
    };

    private void sharePeiPei() {
        UtilToast.show("陪陪分享");
    }

    private void addFocus() {
        // On success Foucs is set to "1" before reLoadView runs, so the rebuilt list shows the
        // unfollow entry plus a star entry chosen by StarFocus.
        new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(), shareHelperBean.TargetId, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                UtilToast.show("添加关注成功");
                shareHelperBean.Foucs = "1";
                onShareFinishCallback.onSuccess(CustomType.FOCUS);
                reLoadView();
            }
        }).execute(activity);
    }

    private void cancelFocus() {
        // Asks for confirmation first, and the dialog closes as soon as the request starts,
        // without waiting for it to return. On success Foucs becomes "2", reLoadView drops the
        // star entry, and StarFocus is left unchanged.
        MyStyleDialog myStyleDialog = new MyStyleDialog(activity, "确定取消关注对方?", "取消", "确定", "") {
            @Override
            protected void onCancel() {
                dismiss();
            }

            @Override
            protected void OnConfirm() {
                new CancelAttentionAsyPost(BaseApplication.basePreferences.getUserID(), shareHelperBean.TargetId, new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String s) throws Exception {
                        super.onSuccess(toast, type, s);
                        UtilToast.show("取消关注成功");
                        shareHelperBean.Foucs = "2";
                        onShareFinishCallback.onSuccess(CustomType.CANCEL_FOCUS);
                        reLoadView();
                    }
                }).execute(ShareHelper.this.activity);
                dismiss();
            }
        };
        myStyleDialog.show();

    }

    private void addBlackList() {

        // Unlike the follow actions, success here only updates BlackList and shows a toast. It
        // neither calls onShareFinishCallback nor rebuilds the list.
        MyStyleDialog myStyleDialog1 = new MyStyleDialog(activity, activity.getString(R.string.black), "取消", "确定", "") {
            @Override
            protected void onCancel() {
                dismiss();
            }

            @Override
            protected void OnConfirm() {
                //拉黑接口
                new AddBlacklistAsyPost(BaseApplication.basePreferences.getUserID(), shareHelperBean.TargetId, new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String s) throws Exception {
                        super.onSuccess(toast, type, s);
                        UtilToast.show("您已将对方加入黑名单");
                        shareHelperBean.BlackList = "2";
                    }
                }).execute(ShareHelper.this.activity);
                dismiss();
            }
        };
        myStyleDialog1.show();
    }

    private void report() {
        Intent intent = new Intent();
        intent.setClass(activity, ReportActivity.class);
        intent.putExtra("targetId", shareHelperBean.TargetId);
        intent.putExtra("targetName", shareHelperBean.TargetName);
        // This type comes from the bean, not from the constructor's type argument.
        intent.putExtra("type", shareHelperBean.type);
        activity.startActivity(intent);
    }

    private void addRemark() {
        activity.startActivity(new Intent(activity, SetRemarkActivity.class).putExtra("targetId", shareHelperBean.TargetId));
    }

    private void addStarFocus() {
        // The callback runs before StarFocus changes to "2", so a listener that reads the bean
        // still sees "1". On failure the toast passed to onFail is shown.
        new UserRelationSetStarAsyPost(BaseApplication.basePreferences.getUserID(), shareHelperBean.TargetId, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                UtilToast.show("星标关注成功");
                onShareFinishCallback.onSuccess(CustomType.STAR_FOUCS);
                shareHelperBean.StarFocus = "2";
                reLoadView();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                UtilToast.show(toast);
            }
        }).execute(activity);
    }

    private void cancelStarFocus() {
        // This mirrors addStarFocus: StarFocus flips back to "1" after the callback, and the
        // rebuilt list shows the star-follow label again.
        new UserRelationCancelStarAsyPost(BaseApplication.basePreferences.getUserID(), shareHelperBean.TargetId, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                UtilToast.show("已取消星标关注");
                onShareFinishCallback.onSuccess(CustomType.CANCEL_STAR_FOUCS);
                shareHelperBean.StarFocus = "1";
                reLoadView();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                UtilToast.show(toast);
            }
        }).execute(activity);
    }

    public void setOnShareFinishCallback(OnShareFinishCallback onShareFinishCallback) {
        this.onShareFinishCallback = onShareFinishCallback;
    }

    public void show() {
        // Needs the panel that a constructor builds, and the group constructor builds it only for
        // a non-null type.
        sharePanel.show();
    }

    public void dismiss() {
        sharePanel.dismiss();
    }

    /**
     * Reports a relation change after a successful follow, unfollow, star or unstar request.
     */
    public interface OnShareFinishCallback {
        void onSuccess(CustomType type);
    }
}

/*
 * Shows share targets in a grid on a bottom sheet and dispatches taps. The standard platform types
 * go to an EShare instance, and every tapped item is then passed to an optional
 * OnCustomItemClickListener before the sheet closes. Subclasses supply the shared content through
 * getShareTargetBean, which each constructor calls once to build the EShare, so that content stays
 * fixed for the panel's lifetime. The sheet and its adapter are built on the first show and reused
 * after that, and reLoadView swaps items only from then on.
 */
package com.lc.peipei.eshare;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.BottomPopPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     使用方法：匿名内部类重写即可，
 *     分享图标可在此{@link ShareType}添加
 * </p>
 */
public abstract class SharePanel {
    ShareTargetBean shareTargetBean;

    Activity activity;
    List<ShareBean> shareList;

    protected RecyclerView recyclerView;
    ShareAdapter adapter;
    BottomPopPanel bottomPopPanel;
    /**
     * Built once in initShareTargetBean from the target bean returned at construction.
     */
    public EShare share;
    private OnCustomItemClickListener onCustomItemClickListener;


    public SharePanel(Activity activity) {
        this.activity = activity;
        shareList = new ArrayList<>();
        // Six platform items are added in this fixed order, none of them CUSTOM.
        shareList.add(new ShareBean("新浪微博", R.mipmap.e_weibo,ShareType.SINA_WEIBO));
        shareList.add(new ShareBean("微信好友", R.mipmap.e_wechat,ShareType.WECHAT));
        shareList.add(new ShareBean("微信朋友圈", R.mipmap.e_wechat_woment,ShareType.WECHAT_MOMENT));
        shareList.add(new ShareBean("QQ好友", R.mipmap.e_qq,ShareType.QQ));
        shareList.add(new ShareBean("QQ空间", R.mipmap.e_qzone,ShareType.QZONE));
        shareList.add(new ShareBean("复制链接", R.mipmap.e_link,ShareType.COPYLINK));

        initShareTargetBean();
    }

    public SharePanel(Activity activity, ShareType... shareTypes) {
        this.activity = activity;
        shareList = new ArrayList<>();
        // Keeps the caller's order, skips CUSTOM, and adds a repeated item for a repeated type.
        // For example, (QQ, CUSTOM, QQ) gives two QQ items.
        for (int i = 0; i < shareTypes.length; i++) {
            if(shareTypes[i] == ShareType.SINA_WEIBO){
                shareList.add(new ShareBean("新浪微博", R.mipmap.e_weibo, ShareType.SINA_WEIBO));
            }else if(shareTypes[i] == ShareType.WECHAT){
                shareList.add(new ShareBean("微信好友", R.mipmap.e_wechat, ShareType.WECHAT));
            }else if(shareTypes[i] == ShareType.WECHAT_MOMENT){
                shareList.add(new ShareBean("微信朋友圈", R.mipmap.e_wechat_woment, ShareType.WECHAT_MOMENT));
            }else if(shareTypes[i] == ShareType.QQ){
                shareList.add(new ShareBean("QQ好友", R.mipmap.e_qq, ShareType.QQ));
            }else if(shareTypes[i] == ShareType.QZONE){
                shareList.add(new ShareBean("QQ空间", R.mipmap.e_qzone, ShareType.QZONE));
            }else if(shareTypes[i] == ShareType.COPYLINK){
                shareList.add(new ShareBean("复制链接", R.mipmap.e_link, ShareType.COPYLINK));
            }
        }

        initShareTargetBean();

    }

    public SharePanel(Activity activity, List<ShareBean> shareList) {
        this.activity = activity;
        // The caller's list is kept by reference, so changes made to it before the first show
        // appear when the adapter is built.
        this.shareList = shareList;

        initShareTargetBean();
    }

    public abstract ShareTargetBean getShareTargetBean();

    /**
     * Runs from the constructors before any subclass field initializers, so an override of
     * getShareTargetBean can only use constructor arguments or captured values. The AppName
     * default is replaced with the app_name string.
     */
    public void initShareTargetBean(){
        shareTargetBean = getShareTargetBean();
        shareTargetBean.AppName = activity.getResources().getString(R.string.app_name);
        share = new EShare(activity, shareTargetBean);
    }

    public void reLoadView(List<ShareBean> shareList){
        // Before the first show there is no adapter and the argument is dropped, and the adapter
        // is later built from the shareList field.
        if(adapter!=null){
            adapter.replace(shareList);
        }
    }



    public void show() {
        // The sheet is created on the first call only, and later calls reuse it.
        if (bottomPopPanel == null) initBottomPop();
        bottomPopPanel.show();
    }

    private void initBottomPop() {
        bottomPopPanel = new BottomPopPanel(activity, R.layout.bottom_share);
        bottomPopPanel.setCancelable(true);
        recyclerView = (RecyclerView) bottomPopPanel.findViewById(R.id.recycler_view);
        // Uses four columns, so nine items lay out as rows of 4, 4 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new ShareAdapter(activity, shareList);
        adapter.setOnItemClickedListener(shareItemClickListener);
        recyclerView.setAdapter(adapter);
        bottomPopPanel.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    ShareAdapter.OnItemClickedListener shareItemClickListener = new ShareAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // Reads from the adapter so that items swapped in by reLoadView are the ones used.
            ShareBean shareBean = adapter.getItem(position);
            if (shareBean.shareType == ShareType.SINA_WEIBO) {
                share.shareSINA();
            } else if (shareBean.shareType == ShareType.WECHAT) {
                share.shareWechat();
            } else if (shareBean.shareType == ShareType.WECHAT_MOMENT) {
                share.shareWechatMoment();
            } else if (shareBean.shareType == ShareType.QQ) {
                share.shareQQ();
            } else if (shareBean.shareType == ShareType.QZONE) {
                share.shareQZONE();
            }else if (shareBean.shareType == ShareType.COPYLINK) {
                share.shareCOPYLINK();
            }

            // CUSTOM matches none of the branches above and is handled only here. The listener
            // also receives the standard types after their share has started.
            if(onCustomItemClickListener!=null){
                onCustomItemClickListener.onClicked(shareBean);
            }
            // The sheet closes after every tap, whether the item is custom or not.
            dismiss();
        }
    };

    public void dismiss() {
        // Does nothing if the sheet has never been shown.
        if (bottomPopPanel != null)
            bottomPopPanel.dismiss();
    }

    public interface OnCustomItemClickListener {
        void onClicked(ShareBean shareBean);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}

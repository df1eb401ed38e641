/*
 * Lists a user's qualifications in one of two modes chosen by the type string. Type "1" shows
 * opened items from openBeenList, and any other value shows not-opened items from notOpenBeanList.
 * getItemCount and onBindViewHolder read only the list for the active type. Each row shows a name,
 * an icon and a status label picked from check_state, and for opened items also from close. A row
 * tap is routed by type and state to AuditResultActivity, QualificationEditActivity or
 * AgreementActivity. For a not-opened item with is_check "2" it shows a confirm dialog instead;
 * that dialog sends QualificationsCheckAsyPost and, on success, posts QualificationEvent(1) on
 * EventBus. The click routing handles only type "1" and "2", so any other type binds as not-opened
 * and ignores taps.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.AgreementActivity;
import com.lc.peipei.activity.AuditResultActivity;
import com.lc.peipei.activity.QualificationEditActivity;
import com.lc.peipei.bean.QualificationsBean;
import com.lc.peipei.conn.QualificationsCheckAsyPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.lc.peipei.event.QualificationEvent;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ItemQualificationAdapter extends RecyclerView.Adapter<ItemQualificationAdapter.ViewHolder> {

    private List<QualificationsBean.DataBean.OpenBean> openBeenList;
    private List<QualificationsBean.DataBean.NotOpenBean.ChildBean> notOpenBeanList;
    private LayoutInflater layoutInflater;
    /**
     * The constructor overwrites this value. A null type would throw at the first equals call in
     * binding, counting or clicking.
     */
    private String type = "";
    private Activity activity;

    public ItemQualificationAdapter(Activity activity, List<QualificationsBean.DataBean.OpenBean> openBeenList, List<QualificationsBean.DataBean.NotOpenBean.ChildBean> notOpenBeanList, String type) {
        this.openBeenList = openBeenList;
        this.notOpenBeanList = notOpenBeanList;
        this.activity = activity;
        this.type = type;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = layoutInflater.inflate(R.layout.item_my_qualifi, null);
        vg = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) vg);
        return new ViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (type.equals("1")) {//已开通
            holder.itemQualifiText.setText(openBeenList.get(position).getQualifications_name());
            holder.itemQualifiIcon.setImageURI(openBeenList.get(position).getIcon());
            // For opened items, check_state "1" shows the auditing label and "2" shows ds_fail.
            // State "3" hands the choice to close, and any other state hides the label.
            String state = openBeenList.get(position).getCheck_state();
            if (state.equals("1")) {
                holder.itemQualifiLabel.setVisibility(View.VISIBLE);
                holder.itemQualifiLabel.setImageResource(R.mipmap.auditing);
            } else if (state.equals("2")) {
                holder.itemQualifiLabel.setVisibility(View.VISIBLE);
                holder.itemQualifiLabel.setImageResource(R.mipmap.ds_fail);
            } else if (state.equals("3")) {
                // When the state is "3", close "2" shows ds_shut, close "3" shows ds_shenhe, and
                // any other value hides the label.
                String close = openBeenList.get(position).getClose();
                if (close.equals("2")) {
                    holder.itemQualifiLabel.setVisibility(View.VISIBLE);
                    holder.itemQualifiLabel.setImageResource(R.mipmap.ds_shut);
                } else if (close.equals("3")) {
                    holder.itemQualifiLabel.setVisibility(View.VISIBLE);
                    holder.itemQualifiLabel.setImageResource(R.mipmap.ds_shenhe);
                } else {
                    holder.itemQualifiLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.itemQualifiLabel.setVisibility(View.INVISIBLE);
            }
        } else {//未开通
            // Not-opened items use icon_no as their icon, not icon.
            holder.itemQualifiText.setText(notOpenBeanList.get(position).getQualifications_name());
            holder.itemQualifiIcon.setImageURI(notOpenBeanList.get(position).getIcon_no());
            if (notOpenBeanList.get(position).getIs_check().equals("2")) {
                holder.itemQualifiLabel.setVisibility(View.VISIBLE);
            }
            // The label here depends only on check_state: "1" shows auditing, "2" shows ds_fail,
            // and anything else hides it.
            String state = notOpenBeanList.get(position).getCheck_state();
            if (state.equals("1")) {
                holder.itemQualifiLabel.setVisibility(View.VISIBLE);
                holder.itemQualifiLabel.setImageResource(R.mipmap.auditing);
            } else if (state.equals("2")) {
                holder.itemQualifiLabel.setVisibility(View.VISIBLE);
                holder.itemQualifiLabel.setImageResource(R.mipmap.ds_fail);
            } else {
                holder.itemQualifiLabel.setVisibility(View.INVISIBLE);
            }
        }
        // The Listener attaches itself to the whole row and keeps the position from this bind.
        new Listener(position, holder.itemItemQualifi);
    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list the type selects. The other list is never read, so
        // it may stay empty.
        return type.equals("1") ? openBeenList.size() : notOpenBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView itemQualifiIcon;
        protected TextView itemQualifiText;
        protected ImageView itemQualifiLabel;
        protected RelativeLayout itemItemQualifi;

        ViewHolder(View inflate) {
            super(inflate);
            initView(inflate);
        }

        private void initView(View inflate) {
            itemQualifiIcon = (SimpleDraweeView) inflate.findViewById(R.id.item_qualifi_icon);
            itemQualifiText = (TextView) inflate.findViewById(R.id.item_qualifi_text);
            itemQualifiLabel = (ImageView) inflate.findViewById(R.id.item_qualifi_label);
            itemItemQualifi = (RelativeLayout) inflate.findViewById(R.id.item_item_qualifi);
        }
    }

    private class Listener implements View.OnClickListener {
        int position;
        RelativeLayout itemItemQualifi;

        public Listener(int position, RelativeLayout itemItemQualifi) {
            this.position = position;
            this.itemItemQualifi = itemItemQualifi;
            this.itemItemQualifi.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // One Intent is built per tap and its target class is set in the branch that is taken.
            Intent intent = new Intent();
            switch (type) {
                case "1": {//已开通编辑
                    // This local type holds the item's check_state and hides the adapter's type
                    // field. Example: state "2" opens AuditResultActivity with type "2" and q_id.
                    // State "3" opens QualificationEditActivity with q_id and edited "1".
                    String type = openBeenList.get(position).getCheck_state();
                    if (type.equals("1") || type.equals("2")) {
                        intent.setClass(activity, AuditResultActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("q_id", openBeenList.get(position).getId());
                        activity.startActivity(intent);
                    } else {
                        intent.setClass(activity, QualificationEditActivity.class);
                        intent.putExtra("q_id", openBeenList.get(position).getId());
                        intent.putExtra("edited", "1");
                        activity.startActivity(intent);
                    }
                    break;
                }
                case "2": {//未开通申请
                    // Items with is_check "2" show a confirm dialog instead of opening another
                    // screen. The dialog's text is built from the item's name.
                    if (notOpenBeanList.get(position).getIs_check().equals("2")) {
                        new MyStyleDialog(activity, notOpenBeanList.get(position).getQualifications_name() + "可立即开通,无需审核\n是否开通?", "考虑一下", "开通", "1") {
                            @Override
                            protected void onCancel() {
                                // Cancelling only closes the dialog. No request is sent.
                                dismiss();
                            }

                            @Override
                            protected void OnConfirm() {
                                // The request sends the qualification id and the logged-in user
                                // id, with the five remaining string arguments left empty, and
                                // runs with the activity.
                                new QualificationsCheckAsyPost(notOpenBeanList.get(position).getId(), BaseApplication.basePreferences.getUserID(), "", "", "", "", "", new AsyCallBack<String>() {
                                    @Override
                                    public void onSuccess(String toast, int type, String s) throws Exception {
                                        super.onSuccess(toast, type, s);
                                        // The adapter's lists are not changed here. Subscribers to
                                        // QualificationEvent receive the code 1.
                                        EventBus.getDefault().post(new QualificationEvent(1));
                                    }

                                    @Override
                                    public void onFail(String toast, int type) throws Exception {
                                        super.onFail(toast, type);
                                    }

                                    @Override
                                    public void onEnd(String toast, int type) throws Exception {
                                        super.onEnd(toast, type);
                                        // The dialog is closed in onEnd rather than in onSuccess
                                        // or onFail.
                                        dismiss();
                                    }
                                }).execute(activity);
                            }
                        }.show();
                    } else {
                        // Other not-opened items use the same audit routing as opened ones. Any
                        // state other than "1" or "2" goes to AgreementActivity, with q_id only.
                        String type = notOpenBeanList.get(position).getCheck_state();
                        if (type.equals("1") || type.equals("2")) {
                            intent.setClass(activity, AuditResultActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("q_id", notOpenBeanList.get(position).getId());
                            activity.startActivity(intent);
                        } else {
                            intent.setClass(activity, AgreementActivity.class);
                            intent.putExtra("q_id", notOpenBeanList.get(position).getId());
                            activity.startActivity(intent);
                        }
                    }
                    break;
                }
            }
        }
    }
}

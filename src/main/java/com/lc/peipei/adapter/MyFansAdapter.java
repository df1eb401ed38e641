/*
 * Shows the current user's fans as rows built from my_fans_item and lets each row either open that
 * fan's profile or follow the fan back. bindView fills a row from one MyFansBean.DataBean and
 * creates a Listener that attaches itself to the row container and its focus view. Tapping the
 * container starts PersonalActivity. Tapping focus reuses the single shared follow request, points
 * it at this fan, sends it and drops the row from the list at once.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.MyFansBean;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class MyFansAdapter extends EAdapter<MyFansBean.DataBean, MyFansAdapter.ViewHolder> {

    public MyFansAdapter(Activity activity, List<MyFansBean.DataBean> list) {
        super(activity, list);
    }

    /**
     * One request per adapter, created with the logged-in user's id and an empty target. Each
     * focus click overwrites attention_id before execute, so the target always belongs to the last
     * click. The callback only shows a toast on success, and the row is removed in onClick without
     * waiting for it.
     */
    UserRelationAddAttentionAsyPost userRelationAddAttentionAsyPost = new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(),"",new AsyCallBack<String>(){
        @Override
        public void onSuccess(String toast, int type, String data) throws Exception {
            super.onSuccess(toast, type, data);
            showToast("已添加关注");
        }
    });

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.my_fans_item));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        MyFansBean.DataBean dataBean = list.get(position);
        holder.avatar.setImageURI(Uri.parse(dataBean.getUserInfo().getAvatar()));
        holder.nickname.setText(dataBean.getUserInfo().getNickname());
        // Only sex "1" gets boy_bg. Any other value, including an empty one, gets girl_bg.
        if (dataBean.getUserInfo().getSex().equals("1"))
            holder.sexAge.setBackground(activity.getResources().getDrawable(R.mipmap.boy_bg));
        else
            holder.sexAge.setBackground(activity.getResources().getDrawable(R.mipmap.girl_bg));
        holder.sexAge.setText(dataBean.getUserInfo().getAge());
        // invisible "1" shows the address before the last-login time. Any other value hides the
        // address behind the literal "隐身" prefix.
        if (dataBean.getUserInfo().getInvisible().equals("1"))
            holder.timeDistance.setText(dataBean.getUserInfo().getAddress() + " | " + STRUtils.getTime(dataBean.getLast_login()));
        else
            holder.timeDistance.setText("隐身 | " + STRUtils.getTime(dataBean.getLast_login()));

        holder.selfSign.setText(dataBean.getUserInfo().getSign());
        // A fresh Listener on every bind replaces the click handlers left on a recycled holder, so
        // the stored position always matches this bind.
        new Listener(holder.container, position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView nickname;
        protected TextView sexAge;
        protected TextView selfSign;
        protected TextView timeDistance;
        protected TextView focus;
        protected LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            sexAge = (TextView) itemView.findViewById(R.id.sex_age);
            selfSign = (TextView) itemView.findViewById(R.id.self_sign);
            timeDistance = (TextView) itemView.findViewById(R.id.time_distance);
            focus = (TextView) itemView.findViewById(R.id.focus);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(Listener.this);
            // focus is looked up inside the container, so the layout must nest it there or this
            // lookup returns null.
            this.viewGroup.findViewById(R.id.focus).setOnClickListener(Listener.this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    Intent intent = new Intent(activity, PersonalActivity.class);
                    // The profile is opened in state "2" for the fan's top-level user_id.
                    intent.putExtra("state", "2").putExtra("service_id", list.get(position).getUser_id());
                    activity.startActivity(intent);
                    break;
                case R.id.focus:
                    userRelationAddAttentionAsyPost.attention_id = list.get(position).getUserInfo().getUser_id();
                    userRelationAddAttentionAsyPost.execute(activity);
                    // Removing by the stored position and then calling notifyDataSetChanged
                    // rebinds every row with its new index. For example, removing row 2 of 5 makes
                    // the old row 3 rebind as row 2 with a new Listener.
                    list.remove(position);
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}

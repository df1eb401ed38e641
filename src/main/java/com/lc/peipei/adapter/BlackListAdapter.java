/*
 * Shows blocked users with nickname, age on a sex-dependent background and avatar. Long-pressing a
 * row opens a confirmation dialog. Confirming points one shared cancel request at that row's user
 * id, sends it and removes the row from the adapter at once. The request's callback only shows a
 * toast on success, so removing the row does not wait for the server.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.BlackListBean;
import com.lc.peipei.conn.CancelBlacklistAsyPost;
import com.lc.peipei.utils.V7Dialog;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class BlackListAdapter extends EAdapter<BlackListBean.DataBean, BlackListAdapter.ViewHolder>{

    /**
     * A single request object is created with the adapter and reused for every row; attention_id
     * starts empty and is set just before each send. The user id is read from preferences when the
     * adapter is constructed.
     */
    CancelBlacklistAsyPost cancelBlacklistAsyPost = new CancelBlacklistAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("您已将对方移出黑名单");
        }
    });

    public BlackListAdapter(Activity activity, List<BlackListBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public BlackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackListAdapter.ViewHolder(uiUtil.loadView(R.layout.activity_blacklist_item));
    }

    @Override
    public void bindView(BlackListAdapter.ViewHolder holder, int position) {
        holder.username.setText(list.get(position).getAttentionInfo().getNickname());
        // Sex "1" shows the boy background; any other value shows the girl background.
        if (list.get(position).getAttentionInfo().getSex().equals("1")){
            holder.sexAge.setBackground(getDrawable(R.mipmap.boy_bg));
        }else {
            holder.sexAge.setBackground(getDrawable(R.mipmap.girl_bg));
        }
        holder.sexAge.setText(list.get(position).getAttentionInfo().getAge());
        holder.avatar.setImageURI(Uri.parse(list.get(position).getAttentionInfo().getAvatar()));
        // The listener registers itself as the row container's long-click listener, replacing the
        // one from an earlier binding of the same holder.
        new Listener(holder.container, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView username;
        protected TextView sexAge;
        protected LinearLayout container;
        protected SimpleDraweeView avatar;

        public ViewHolder(View itemView) {
            super(itemView);

            this.username = (TextView) itemView.findViewById(R.id.username);
            this.sexAge = (TextView) itemView.findViewById(R.id.sex_age);
            this.container = (LinearLayout) itemView.findViewById(R.id.container);
            this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
        }
    }

    private class Listener implements View.OnLongClickListener {

        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;

            this.viewGroup.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {

            V7Dialog.show(activity, "您确定要将对方移出黑名单吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The id is read at confirm time, using the position captured when the row was
                    // bound.
                    cancelBlacklistAsyPost.attention_id = list.get(position).getAttentionInfo().getUser_id();
                    cancelBlacklistAsyPost.execute(activity);
                    // Removal runs right after execute, without waiting for the request's result.
                    removeItem(position);
                }
            });
            return false;
        }
    }
}

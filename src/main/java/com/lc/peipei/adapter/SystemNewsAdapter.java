/*
 * Binds the notification list, where rows whose type is "1" carry an info object with a message
 * and a status and offer agree and refuse buttons, while other rows show only their relation text.
 * bindView picks the row layout from that status, and a Listener created on every bind wires both
 * buttons to the row's position. A click sends the matching request. On success it writes the new
 * status into the shared list item and calls notifyItemChanged, so the next bindView hides the
 * buttons and shows the result text. The status is never changed locally unless the server call
 * succeeds.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.SystemNewsBean;
import com.lc.peipei.conn.GroupAgreePost;
import com.lc.peipei.conn.GroupRefusePost;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class SystemNewsAdapter extends EAdapter<SystemNewsBean.DataBeanX.DataBean, SystemNewsAdapter.ViewHolder> {

    /**
     * The list is raw, but bindView reads each element as a SystemNewsBean.DataBeanX.DataBean, so
     * only such items may be put in it.
     */
    public SystemNewsAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_sys_news));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // create_time is formatted by StringUtil.getCustomDate with a month, day, hour and minute
        // pattern. The item's stored value is left unchanged.
        holder.createTime.setText(StringUtil.getCustomDate(list.get(position).getCreate_time(),"MM月dd日 HH:mm"));
        // getType() must be non-null for every item, because equals is called on it directly.
        if (list.get(position).getType().equals("1")) {
            holder.familyType.setVisibility(View.VISIBLE);
            // Status "0" is pending and shows both buttons with empty status text. "1" hides them
            // and shows the agreed text, and "-1" hides them and shows the refused text. Any other
            // value matches no case, so buttons and status text keep whatever a previous bind left
            // on the recycled holder.
            switch (list.get(position).getInfo().getStatus()){
                case "0":
                    holder.agree.setVisibility(View.VISIBLE);
                    holder.refuse.setVisibility(View.VISIBLE);
                    holder.status.setText("");
                    break;
                case "1":
                    holder.agree.setVisibility(View.GONE);
                    holder.refuse.setVisibility(View.GONE);
                    holder.status.setText("已同意");
                    break;
                case "-1":
                    holder.agree.setVisibility(View.GONE);
                    holder.refuse.setVisibility(View.GONE);
                    holder.status.setText("已拒绝");
                    break;
            }
            // The info message is prefixed with a fixed label, so the message alone is never shown
            // for these rows.
            holder.subject.setText("申请验证:"+list.get(position).getInfo().getMessage());
        } else {
            holder.familyType.setVisibility(View.GONE);
            holder.subject.setText(list.get(position).getRelation());
        }
        // The Listener registers itself on both buttons in its constructor. Because a new one is
        // made on every bind, it replaces the listener left from an earlier bind of the recycled
        // holder, and clicks then act on this position.
        new Listener(position,holder.agree, holder.refuse);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView createTime;
        protected TextView subject;
        protected TextView agree;
        protected TextView refuse;

        protected RelativeLayout familyType;

        protected TextView status;

        protected View view;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            createTime = (TextView) rootView.findViewById(R.id.create_time);
            subject = (TextView) rootView.findViewById(R.id.subject);
            agree = (TextView) rootView.findViewById(R.id.agree);
            refuse = (TextView) rootView.findViewById(R.id.refuse);
            familyType = (RelativeLayout) rootView.findViewById(R.id.family_type);
            status = (TextView) rootView.findViewById(R.id.status);
        }
    }

    /**
     * Holds the adapter position captured at bind time. Its onClick reads the list item at that
     * index when the click happens, not when it was bound.
     */
    private class Listener implements View.OnClickListener {

        int position;
        TextView agree;
        TextView refuse;
        public Listener(int position,TextView agree, TextView refuse) {
            this.position=position;
            this.agree = agree;
            this.refuse = refuse;
            this.agree.setOnClickListener(this);
            this.refuse.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.agree:
                    // Agree sends the current user's id, the applicant's user id, the group id and
                    // the notification's own id. The local status is set only after the server
                    // reports success.
                    new GroupAgreePost(BaseApplication.basePreferences.getUserID(),list.get(position).getInfo().getUser_id(), list.get(position).getInfo().getGroup_id(),list.get(position).getId(), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            // On success the toast shows the returned string s; on failure it
                            // shows the toast text instead.
                            showToast(s);
                            // Writing "1" before notifyItemChanged makes the rebind take the
                            // agreed branch, hiding both buttons for this row.
                            list.get(position).getInfo().setStatus("1");
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                        }
                    }).execute(activity);
                    break;
                case R.id.refuse:
                    // Refuse sends only the notification's id, unlike agree, which also sends the
                    // user and group ids.
                    new GroupRefusePost(list.get(position).getId(), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            showToast(s);
                            // "-1" makes the rebind take the refused branch and hide the buttons.
                            list.get(position).getInfo().setStatus("-1");
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                        }
                    }).execute(activity);
                    break;
            }
        }
    }
}

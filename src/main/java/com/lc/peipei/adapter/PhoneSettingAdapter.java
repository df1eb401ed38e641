/*
 * Shows a list of call records; each row has the other party's avatar, nickname, call length in
 * minutes, and the call time formatted as month-day hour:minute. The adapter keeps the list it was
 * given. addAll appends to that same list and redraws all rows, so the caller's list grows too.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.AloneChatLogBean;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class PhoneSettingAdapter extends RecyclerView.Adapter<PhoneSettingAdapter.ViewHolder> {

    private Activity activity;
    private List<AloneChatLogBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;

    public PhoneSettingAdapter(Activity activity, List<AloneChatLogBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public PhoneSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with no parent and then passed through the scale helper before being
        // wrapped in a holder.
        ViewGroup viewgroup = (ViewGroup) layoutInflater.inflate(R.layout.item_phone_setting, null);
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup(viewgroup));
    }

    @Override
    public void onBindViewHolder(PhoneSettingAdapter.ViewHolder holder, int position) {
        holder.itemPhoneAvatar.setImageURI(lists.get(position).getAvatar());
        holder.itemPhoneName.setText(lists.get(position).getNickname());
        // A minute value of 12 reads "通话时长: 12分钟".
        holder.itemPhoneTime.setText("通话时长: " + lists.get(position).getMinute() + "分钟");
        // create_time is formatted with the pattern "MM-dd HH:mm", which gives the month and day
        // plus a 24-hour clock time, with no year.
        holder.itemPhoneDate.setText(StringUtil.getCustomDate(lists.get(position).getCreate_time(), "MM-dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView itemPhoneAvatar;
        protected TextView itemPhoneName;
        protected TextView itemPhoneTime;
        protected TextView itemPhoneDate;
        protected TextView itemPhoneFollow;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            itemPhoneAvatar = (SimpleDraweeView)view.findViewById(R.id.item_phone_avatar);
            itemPhoneName = (TextView)view.findViewById(R.id.item_phone_name);
            itemPhoneTime = (TextView)view.findViewById(R.id.item_phone_time);
            itemPhoneDate = (TextView)view.findViewById(R.id.item_phone_date);
            itemPhoneFollow = (TextView)view.findViewById(R.id.item_phone_follow);
        }
    }

    public void addAll(List<AloneChatLogBean.DataBeanX.DataBean> mList) {
        // notifyDataSetChanged rebinds every row, not only the appended range.
        this.lists.addAll(mList);
        notifyDataSetChanged();
    }
}

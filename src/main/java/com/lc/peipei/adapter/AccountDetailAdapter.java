/*
 * Shows a list of account entries in a RecyclerView, each row giving the entry's note, its
 * formatted creation time and a signed count. Rows are inflated from one layout and passed through
 * the screen-scaling helper, and a ViewHolder then caches their three text views; onBindViewHolder
 * fills those views from the list the caller passes in. addAll appends to that same list and
 * redraws every row, so the caller and the adapter share the list.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.AccountDetailBean;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so addAll and any outside change to this list alter what
     * getItemCount reports.
     */
    private List<AccountDetailBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public AccountDetailAdapter(Activity activity,List<AccountDetailBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, then lets the scale helper resize the view group for the
        // screen before it is wrapped in a holder.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_account_detail, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemContent.setText(lists.get(position).getNote());
        holder.itemDate.setText(StringUtil.getCustomDate(lists.get(position).getCreate_time(),"MM月dd日 HH:mm"));
        // Type "1" is shown as a gain, coloured with price8151 and prefixed "+"; any other type
        // value is shown as a deduction with "-". For example, type "1" with count 5 shows "+5".
        if (lists.get(position).getType().equals("1")){
            holder.itemNumber.setTextColor(activity.getResources().getColor(R.color.price8151));
            holder.itemNumber.setText("+"+lists.get(position).getCount());
        }else {
            holder.itemNumber.setTextColor(activity.getResources().getColor(R.color.text333));
            holder.itemNumber.setText("-"+lists.get(position).getCount());
        }
    }

    // 动态加载
    public void addAll(List<AccountDetailBean.DataBeanX.DataBean> newList) {
        // notifyDataSetChanged rebinds every row, not only the appended range.
        lists.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView itemContent;
        protected TextView itemDate;
        protected TextView itemNumber;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            this.itemContent = (TextView) rootView.findViewById(R.id.item_content);
            this.itemDate = (TextView) rootView.findViewById(R.id.item_date);
            this.itemNumber = (TextView) rootView.findViewById(R.id.item_number);
        }
    }
}

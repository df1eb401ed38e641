/*
 * Shows coupon rows from YHQBean.DataBeanX.DataBean records, building each row from item_yhq
 * through the base adapter's uiUtil and filling it in bindView. A type string fixed at
 * construction picks one of two background styles for every row. The discount is drawn as a
 * currency sign followed by an enlarged amount. Taps on the row background reach the base
 * adapter's onItemClickedListener through a small Listener created on each bind.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.YHQBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class YHQAdapter extends EAdapter<YHQBean.DataBeanX.DataBean, YHQAdapter.ViewHolder> {
    //样式的标识
    private String type = "";

    /**
     * The list is passed on to the base adapter, which the binding code reads as list.
     */
    public YHQAdapter(Activity activity, List list, String type) {
        super(activity, list);
        this.type = type;
    }

    @Override
    public YHQAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(uiUtil.loadView(R.layout.item_yhq));

        return viewHolder;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        if (type.equals("1")) {
            holder.itemYhqBg.setBackgroundResource(R.mipmap.new_yhq_bg);
        } else {
            holder.itemYhqBg.setBackgroundResource(R.mipmap.old_yhq_bg);
        }
        // The span starts at index 1, so the "￥" at index 0 keeps its default size and only the
        // amount is set to the scaled size for 60. For example, a minus of "20" gives "￥20" with
        // the span covering "20".
        SpannableString sp = new SpannableString("￥" + list.get(position).getMinus());
        sp.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(60)), 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.minusText.setText(sp);
        holder.fullText.setText("满" + list.get(position).getFull() + "元可用");
        holder.yhqTypeIcon.setImageURI(list.get(position).getIcon());
        holder.yhqDescribe.setText("仅限" + list.get(position).getCategory_name() + "品类使用");
        holder.yhqTime.setText("有效期至: " + list.get(position).getEnd_time());

        // The Listener registers itself on the background in its constructor, so the object need
        // not be stored; each bind replaces the listener a recycled row held for its previous
        // item.
        new Listener(position, holder.itemYhqBg);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView minusText;
        protected TextView fullText;
        protected SimpleDraweeView yhqTypeIcon;
        protected TextView yhqDescribe;
        protected TextView yhqTime;
        protected RelativeLayout itemYhqBg;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            minusText = (TextView) rootView.findViewById(R.id.minus_text);
            fullText = (TextView) rootView.findViewById(R.id.full_text);
            yhqTypeIcon = (SimpleDraweeView) rootView.findViewById(R.id.yhq_type_icon);
            yhqDescribe = (TextView) rootView.findViewById(R.id.yhq_describe);
            yhqTime = (TextView) rootView.findViewById(R.id.yhq_time);
            itemYhqBg = (RelativeLayout) rootView.findViewById(R.id.item_yhq_bg);
        }
    }

    //点击事件监听
    private class Listener implements View.OnClickListener {
        /**
         * Background view that this listener attaches itself to.
         */
        RelativeLayout itemYhqBg;
        /**
         * Position captured at bind time and reported on click.
         */
        int position;

        public Listener(int position, RelativeLayout itemYhqBg) {
            this.position = position;
            this.itemYhqBg = itemYhqBg;
            this.itemYhqBg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap is ignored.
            if (onItemClickedListener != null) {
                onItemClickedListener.onItemClicked(position);
            }
        }
    }
}

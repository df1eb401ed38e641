/*
 * Shows category groups, each row holding the group's name and a flow of tags for its child
 * categories. Tags are plain TextViews built in code and sized through the screen scaling helper.
 * A tap on a tag is passed to the registered OnMyItemListener as the group index and the tag's
 * index within that group.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.MapCategoryBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

//分类适配器
public class ConfigCategoryAdapter extends EAdapter<MapCategoryBean.DataBean, ConfigCategoryAdapter.ViewHolder> {
    public ConfigCategoryAdapter(Activity activity, List<MapCategoryBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row holds the group name and an empty TagFlowLayout that bindView fills.
        return new ViewHolder(uiUtil.loadView(R.layout.item_config_category));
    }

    //我自己的监听事件
    public OnMyItemListener onMyItemListener;

    /**
     * Each bind gives the flow layout a fresh TagAdapter over this group's children and a fresh
     * click listener that captures this row's index i.
     */
    @Override
    public void bindView(ViewHolder viewHolder, final int i) {
        viewHolder.fatherName.setText(list.get(i).getCategory_name());
        viewHolder.childFlow.setAdapter(new TagAdapter<MapCategoryBean.DataBean.ChildBean>(list.get(i).getChild()) {
            @Override
            public View getView(FlowLayout parent, int i, MapCategoryBean.DataBean.ChildBean o) {
                // Sizes below are design units converted by the scaling helper: text size 26, a
                // 150 by 60 box and a margin of 15 on every side.
                TextView tvChild = new TextView(activity);
                tvChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tvChild.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                tvChild.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tvChild, 15, 15, 15, 15);
                tvChild.setGravity(Gravity.CENTER);
                // Long child names stay on one line and end in an ellipsis instead of enlarging
                // the tag.
                tvChild.setMaxLines(1);
                tvChild.setEllipsize(TextUtils.TruncateAt.END);
                tvChild.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flowlayout_screen));
                // A colour state list, so the text colour can change with the tag's state, paired
                // with the flowlayout_screen background.
                tvChild.setTextColor(activity.getResources().getColorStateList(R.color.text_color));
                tvChild.setText(o.getCategory_name());
                return tvChild;
            }
        });
        viewHolder.childFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //回调出去
                if (onMyItemListener != null) {
                    // Example: tapping the third tag in the second group calls onMyItemClicked(1,
                    // 2).
                    onMyItemListener.onMyItemClicked(i, position);
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the callbacks.
     */
    public void setOnMyItemListener(OnMyItemListener onMyItemListener) {
        this.onMyItemListener = onMyItemListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView fatherName;
        protected TagFlowLayout childFlow;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            fatherName = (TextView) rootView.findViewById(R.id.father_name);
            childFlow = (TagFlowLayout) rootView.findViewById(R.id.child_flow);
        }
    }

    //我自己的事件监听
    public interface OnMyItemListener {
        /**
         * groupPosition is the adapter row index, and childPosition is the tag index within that
         * row's child list.
         */
        void onMyItemClicked(int groupPosition, int childPosition);
    }
}

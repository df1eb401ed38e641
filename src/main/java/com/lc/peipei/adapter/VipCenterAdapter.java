/*
 * Lists membership levels in a BaseAdapter, comparing each level with the user level given to the
 * constructor. Rows at or below that level show the open icon with the opened text, and higher
 * rows show the locked icon with "V<level>开启". getView reuses row views through a holder kept in
 * the view tag, so every field that differs between rows is set again on every call.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.VipCenterBean;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class VipCenterAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    private List<VipCenterBean.DataBean> lists;
    private Activity activity;
    /**
     * Fixed when the adapter is built; there is no setter, so a new level needs a new adapter.
     */
    private int current_level;
    public VipCenterAdapter(Activity activity, List<VipCenterBean.DataBean> lists,int current_level){
        this.lists = lists;
        this.activity = activity;
        this.current_level=current_level;
        this.layoutInflater = activity.getLayoutInflater();
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public VipCenterBean.DataBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation, binding and view lookup happen only when the ListView has no view to recycle.
        // Later calls get the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, which makes the inflater ignore the layout root's
            // layout_ attributes. The result is passed through the screen-scale helper and
            // BoundViewHelper before initView looks up the child views.
            convertView = BoundViewHelper.boundView(viewHolder, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)layoutInflater.inflate(R.layout.item_vip_center, null)));
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon and the level text, so a recycled row never keeps the state
        // of its previous position.
        if (isOpened(lists.get(position).getLevel())){
            viewHolder.itemLogo.setImageURI(lists.get(position).getOpen_icon());
            viewHolder.itemVipLevel.setText("已开启");
        }else {
            viewHolder.itemLogo.setImageURI(lists.get(position).getIcon());
            // For a locked row at level 3 the text reads "V3开启".
            viewHolder.itemVipLevel.setText("V"+lists.get(position).getLevel()+"开启");
        }
        viewHolder.itemVipName.setText(lists.get(position).getDescribe());


        return convertView;
    }

    static class ViewHolder {

        protected SimpleDraweeView itemLogo;
        protected TextView itemVipName;
        protected TextView itemVipLevel;
        protected LinearLayout container;



        private void initView(View rootView) {
            itemLogo = (SimpleDraweeView) rootView.findViewById(R.id.item_logo);
            itemVipName = (TextView) rootView.findViewById(R.id.item_vip_name);
            itemVipLevel = (TextView) rootView.findViewById(R.id.item_vip_level);
            container = (LinearLayout) rootView.findViewById(R.id.container);
        }
    }

    /**
     * The comparison is inclusive: with current_level 3, levels 1 to 3 count as opened and level 4
     * does not.
     */
    private boolean isOpened(int level){
        if (current_level>=level)return true;
        return false;
    }
}

/*
 * Backs a list of selectable categories, each shown with an icon, a name and a chosen or
 * not-chosen mark taken from the bean's is_chose flag. getView recycles rows through a holder kept
 * in the view tag, and check reports whether any category is chosen.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.MajorBean;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class MajorAdapter extends BaseAdapter {

    private List<MajorBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public MajorAdapter(Activity activity, List<MajorBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public MajorBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse. Its holder is stored as the
        // tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = BoundViewHelper.boundView(viewHolder, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_dialog, null)));
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemDialogText.setText(lists.get(position).category_name);
        viewHolder.itemDialogIcon.setImageURI(lists.get(position).icon);
        // Every bind sets the mark explicitly, so a reused row never keeps the previous item's
        // state.
        viewHolder.itemDialogChose.setImageResource(lists.get(position).is_chose ? R.mipmap.chose1 : R.mipmap.chose2);
        return convertView;
    }

    /**
     * Returns true at the first chosen item; an empty list, or one with nothing chosen, gives
     * false.
     */
    public boolean check() {
        boolean chosen = false;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).is_chose) {
                return true;
            }
        }
        return chosen;
    }

    static class ViewHolder {
        SimpleDraweeView itemDialogIcon;
        TextView itemDialogText;
        ImageView itemDialogChose;

        public void initView(View rootView) {
            itemDialogIcon = (SimpleDraweeView) rootView.findViewById(R.id.item_dialog_icon);
            itemDialogText = (TextView) rootView.findViewById(R.id.item_dialog_text);
            itemDialogChose = (ImageView) rootView.findViewById(R.id.item_dialog_chose);
        }
    }
}

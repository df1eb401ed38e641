/*
 * Binds group members into a recycler list, showing each member's avatar, nickname, sex/age badge,
 * sign, distance and last-login time, and offers three selection modes through choseModel. Mode 0
 * hides the check area. Mode 1 marks only the row at the inherited currentPosition. Mode 2 marks
 * each row by its own checked flag. Each bind attaches a Listener: tapping a row opens
 * PersonalActivity, and tapping the check area updates the selection and redraws the whole list.
 * setChoseModel clears all selection state before it applies a new mode.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.GroupMemeberBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class GroupMemeberAdapter extends EAdapter<GroupMemeberBean.DataBean, GroupMemeberAdapter.ViewHolder> {
    public GroupMemeberAdapter(Activity activity, List<GroupMemeberBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Rows are inflated from group_memeber_item through the inherited uiUtil helper.
        return new ViewHolder(uiUtil.loadView(R.layout.group_memeber_item));
    }

    /**
     * bindView and Listener both read this mode: 0 hides the check area, 1 draws the mark from
     * currentPosition, and 2 draws it from each row's checked flag.
     */
    private int choseModel = 0;

    public void setChoseModel(int choseModel) {
        // The reset runs only on a real change, so setting the same mode keeps the current
        // selection. Otherwise currentPosition goes back to -1 and every checked flag is cleared,
        // so a choice made in one mode does not appear in another.
        if (this.choseModel != choseModel) {
            this.choseModel = choseModel;
            currentPosition=-1;
            for (int i = 0; i < getItemCount(); i++) {
                list.get(i).checked = false;
            }
            notifyDataSetChanged();
        }
    }

    public int getChoseModel() {
        return this.choseModel;
    }

    @Override
    public void bindView(ViewHolder holder, int pos) {
        GroupMemeberBean.DataBean dataBean = list.get(pos);
        switch (choseModel) {
            case 0:
                holder.checked_container.setVisibility(View.GONE);
                break;
            case 1:
                holder.checked_container.setVisibility(View.VISIBLE);
                // In mode 1 the icon ignores the row's checked flag: only the row at
                // currentPosition gets chose1, and every other row gets chose2.
                holder.checked.setBackground(getDrawable(currentPosition != pos ? R.mipmap.chose2 : R.mipmap.chose1));
                break;
            case 2:
                holder.checked_container.setVisibility(View.VISIBLE);
                holder.checked.setBackground(getDrawable(!dataBean.checked ? R.mipmap.chose2 : R.mipmap.chose1));
                break;

        }

        holder.avatar.setImageURI(Uri.parse(dataBean.getAvatar()));
        holder.nickname.setText(dataBean.getNickname());
        // Sex "1" gets the boy_bg background and any other value gets girl_bg. The age text is
        // drawn on that background.
        if (dataBean.getSex().equals("1")) {
            holder.sexAge.setBackground(activity.getResources().getDrawable(R.mipmap.boy_bg));
        } else {
            holder.sexAge.setBackground(activity.getResources().getDrawable(R.mipmap.girl_bg));
        }
        holder.sexAge.setText(dataBean.getAge());
        holder.selfSign.setText(dataBean.getSign());
        // The text reads as "<distance>km | <time>", with both parts formatted by STRUtils from
        // distance and last_login.
        holder.timeDistance.setText(STRUtils.getKMDistance(dataBean.getDistance()) + "km | " + STRUtils.getTime(dataBean.getLast_login()));

        // The Listener registers itself on the container and on the check area in its constructor,
        // so no reference to it has to be kept. Binding a recycled holder again replaces both
        // listeners with ones that carry the new position.
        new Listener(holder.container, pos);
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int pos) {
            this.viewGroup = viewGroup;
            position = pos;
            this.viewGroup.setOnClickListener(this);
            this.viewGroup.findViewById(R.id.checked_container).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.container:
                    startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", list.get(position).getUser_id()));
                    break;
                case R.id.checked_container:
                    // In mode 1 the previous row at currentPosition is unchecked before the
                    // selection moves here; -1 means nothing was chosen yet. Example: with
                    // currentPosition 2, a tap on row 5 unchecks row 2, sets currentPosition to 5,
                    // and the toggle below sets row 5 to true. A second tap on row 5 unchecks it
                    // and toggles it back to true.
                    if(choseModel==1){
                        if (currentPosition>=0){
                            list.get(currentPosition).checked=false;
                        }
                        currentPosition=position;
                    }
                    // In mode 2 this toggle alone decides the row's mark. In mode 1 the mark still
                    // follows currentPosition.
                    list.get(position).checked = !list.get(position).checked;
                    notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Holds the row's views, found once when the holder is created, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView nickname, sexAge, selfSign, timeDistance;
        protected LinearLayout container;
        protected RelativeLayout checked_container;
        protected ImageView checked;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            sexAge = (TextView) itemView.findViewById(R.id.sex_age);
            selfSign = (TextView) itemView.findViewById(R.id.self_sign);
            timeDistance = (TextView) itemView.findViewById(R.id.time_distance);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            checked_container = (RelativeLayout) itemView.findViewById(R.id.checked_container);
            checked = (ImageView) itemView.findViewById(R.id.checked);
        }
    }
}

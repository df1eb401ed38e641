/*
 * Shows orders as rows, each with a spinning image and a grab button that is visible only while
 * the order's snatch_status is "0". The constructor prepares one rotation animation, which
 * bindView and onViewAttachedToWindow start on each row's fightBack image. bindView fills the row
 * and attaches a Listener for the current position. Tapping the grab area posts a SetSnatchAsyPost
 * request and, on success, marks the entry grabbed and rebinds it; tapping the row opens the order
 * detail screen. The list, activity, uiUtil and startActivity come from the EAdapter base.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.FightOrderDetailActivity;
import com.lc.peipei.bean.FightOrderBean;
import com.lc.peipei.conn.SetSnatchAsyPost;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class FightOrderAdapter extends EAdapter<FightOrderBean.DataBean, FightOrderAdapter.ViewHolder> {


    public FightOrderAdapter(Activity activity, List<FightOrderBean.DataBean> list) {
        super(activity, list);

        // A single Animation instance is shared by every row; the linear interpolator keeps the
        // rotation speed constant instead of easing in and out.
        circle_anim = AnimationUtils.loadAnimation(activity, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.activity_fight_order_item));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // The rotation is started again on each bind, in addition to on attach, so a rebound row
        // such as one after notifyItemChanged runs it too.
        holder.fightBack.startAnimation(circle_anim);
        holder.time.setText(list.get(position).getCreate_time());
        holder.icon.setImageURI(list.get(position).getIcon());
        holder.categoryName.setText(list.get(position).getCategory_name());
        holder.orderTime.setText(list.get(position).getTime()+"  "+list.get(position).getTotal()+" "+list.get(position).getUnit());
        holder.describe.setText("描述:"+list.get(position).getNote());
        holder.avatar.setImageURI(list.get(position).getAvatar());
        // Holders are reused, so both branches set the charge text. Status "0" restores the
        // layout's original text saved in chargeText; any other status shows the grabbed text and
        // hides the button.
        if (list.get(position).getSnatch_status().equals("0")){
            holder.fightContainer.setVisibility(View.VISIBLE);
            holder.charge.setText(holder.chargeText);
        }else{
            holder.fightContainer.setVisibility(View.INVISIBLE);
            holder.charge.setText("已抢单");
        }


        // Replaces the listeners left on these views by any earlier bind, so clicks use this
        // position.
        new Listener(holder.fightContainer,holder.container,position);

    }


    Animation circle_anim;

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView time;
        protected SimpleDraweeView avatar;
        protected TextView orderTime;
        protected TextView describe;
        protected TextView charge;
        protected RelativeLayout container;
        protected ImageView fightBack;
        protected RelativeLayout fightContainer;
        protected SimpleDraweeView icon;
        protected TextView categoryName;
        /**
         * The charge text as first inflated, read once in the constructor so bindView can put it
         * back after the holder showed the grabbed text.
         */
        protected CharSequence chargeText;


        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            orderTime = (TextView) itemView.findViewById(R.id.order_time);
            describe = (TextView) itemView.findViewById(R.id.describe);
            charge = (TextView) itemView.findViewById(R.id.charge);
            chargeText = charge.getText();
            fightBack = (ImageView) itemView.findViewById(R.id.fight_back);
            fightContainer = (RelativeLayout) itemView.findViewById(R.id.fight_container);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            categoryName = (TextView) itemView.findViewById(R.id.category_name);
        }
    }

    /**
     * Carries the position captured at bind time; onClick tells the grab area from the row body by
     * view id.
     */
    private class Listener implements View.OnClickListener {
        RelativeLayout fightContainer ;
        RelativeLayout container ;
        int position = 0;
        public Listener(RelativeLayout  fight_container,RelativeLayout container , int position) {
            this.fightContainer = fight_container;
            this.container = container;
            this.position = position;
            this.fightContainer .setOnClickListener(this);
            this.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.fight_container:
                    // Sends the stored user id and the order's id; only onSuccess is overridden
                    // here.
                    new SetSnatchAsyPost(BaseApplication.basePreferences.getUserID(), list.get(position).getId(), new AsyCallBack<String>() {


                        @Override
                        public void onSuccess(String toast, int type, String t) throws Exception {
                            super.onSuccess(toast, type, t);
                            UtilToast.show("抢单成功");
                            // Marks the list item as grabbed and binds its row again, which hides the
                            // button wherever the order is shown now (the row may show another one).
                            list.get(position).setSnatch_status("1");
                            notifyItemChanged(position);
                        }
                    }) .execute(activity);

                break;
                case R.id.container:
                    startActivity(new Intent(activity,FightOrderDetailActivity.class)
                            .putExtra("indent_send_id", list.get(position).getId())
                    );
                    break;
            }

        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Starts the shared rotation again whenever a row comes back on screen.
        holder.fightBack.startAnimation(circle_anim);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }
}

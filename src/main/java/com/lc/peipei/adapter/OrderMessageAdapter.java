/*
 * Shows a list of order messages in a RecyclerView and lets the user act on them. Each row is
 * bound from one order bean, and the logged-in user's ID is compared with the order's service ID
 * to pick one of two status tables: one for the provider who takes the order, one for the buyer. A
 * Listener created on each bind wires up the row, the accept button and the comment button.
 * Accepting posts to the server and, on success, rewrites the bean's pay status locally and
 * rebinds the row, while the other two open detail or rating screens. One animation, loaded at
 * construction, marks provider rows still waiting to be accepted, and it is restarted or cleared
 * whenever a row attaches to the window.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.CommentGodActivity;
import com.lc.peipei.activity.CommentUserActivity;
import com.lc.peipei.activity.JoinDetailActivity;
import com.lc.peipei.activity.OrderDetailActivity;
import com.lc.peipei.bean.OrderMessageBean;
import com.lc.peipei.conn.AcceptIndentAsyPost;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class OrderMessageAdapter extends EAdapter<OrderMessageBean.DataBeanX.DataBean, OrderMessageAdapter.ViewHolder> {

    /**
     * User ID is read once at construction, so a later change of logged-in user is not seen by
     * this adapter instance; every bind and click compares it with the order's service ID.
     */
    private String uid ;
    /**
     * A single animation loaded from the anim resource and shared by every row that plays it; the
     * linear interpolator set below replaces whatever interpolator the resource declares, giving a
     * constant rate.
     */
    Animation circle_anim;

    public OrderMessageAdapter(Activity activity, List list) {
        super(activity, list);
        uid = BaseApplication.basePreferences.getUserID();
        circle_anim = AnimationUtils.loadAnimation(activity, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates through the base class's uiUtil; viewType is ignored, so every row uses the
        // same layout.
        return new ViewHolder(this.uiUtil.loadView(R.layout.item_order_message));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {

        // Resets every piece of state the switches below may change, because holders are recycled:
        // without this, a reused view would keep the previous row's visible accept or comment
        // button, its state text, its grey colour or its running animation.
        holder.joinOrder.setVisibility(View.INVISIBLE);
        holder.orderMsgComment.setVisibility(View.INVISIBLE);
        holder.orderMsgState.setText("");
        // Restores the colour list captured from the layout when the holder was created, undoing
        // the grey set for cancelled states.
        holder.orderMsgState.setTextColor(holder.orderMsgStateColors);
        holder.orderMsgBack.clearAnimation();
        // Log time is formatted with a month, day, hour and minute pattern.
        holder.orderMsgTime.setText(StringUtil.getCustomDate(
                list.get(position).getLog_time(),
                "MM月dd日 HH:mm"));
        holder.orderMsgAvatar.setImageURI(list.get(position).getAvatar());
        holder.skillImg.setImageURI(list.get(position).getIcon());
        holder.skillText.setText(list.get(position).getCategory_name());
        holder.orderMsgSize.setText(list.get(position).getTime()+" "+list.get(position).getNumber()+" "+list.get(position).getUnit());

        //是接单者
        if (uid.equals(list.get(position).getService_id())) {
            switch (list.get(position).getPay_status()) {
                case "-12":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已完成");
                    break;
                case "-11":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已退款");
                    break;
                case "-10":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("申诉中");
                    break;
                case "-9":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已拒绝退款");
                    break;
                case "-8":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已退款");
                    break;
                case "-7":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("用户申请退款");
                    break;
                // For -6, -5 and -4 the message text itself tells the provider that the user
                // cancelled, while -3 to -1 only show the cancelled state.
                case "-6":
                    holder.orderMsgText.setText("接单:很抱歉,用户取消了您的订单哦~");
                    holder.orderMsgState.setText("已取消");
                    holder.orderMsgState.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
                    break;
                case "-5":
                    holder.orderMsgText.setText("接单:很抱歉,用户取消了您的订单哦~");
                    holder.orderMsgState.setText("已取消");
                    holder.orderMsgState.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
                    break;
                case "-4":
                    holder.orderMsgText.setText("接单:很抱歉,用户取消了您的订单哦~");
                    holder.orderMsgState.setText("已取消");
                    holder.orderMsgState.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
                    break;
                case "-3":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已取消");
                    holder.orderMsgState.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
                    break;
                case "-2":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已取消");
                    holder.orderMsgState.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
                    break;
                case "-1":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已取消");
                    holder.orderMsgState.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
                    break;
                // Status 1 is the only case that shows the accept button; the state text stays
                // empty and the shared animation runs on the row's back image.
                case "1":
                    holder.orderMsgText.setText("接单");
                    holder.joinOrder.setVisibility(View.VISIBLE);
                    holder.orderMsgBack.startAnimation(circle_anim);  //开始动画
                    break;
                case "2":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("待服务");
                    break;
                case "3":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("进行中");
                    break;
                // Statuses 4 and 5 reveal the comment button so the provider can rate the user; no
                // state text is set.
                case "4":
                    holder.orderMsgText.setText("接单:订单已结束了,您可以给用户评价啦!");
                    holder.orderMsgComment.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    holder.orderMsgText.setText("接单:订单已结束了,您可以给用户评价啦!");
                    holder.orderMsgComment.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已完成");
                    break;
                case "7":
                    holder.orderMsgText.setText("接单");
                    holder.orderMsgState.setText("已完成");
                    break;
            }
        } else {
            // Buyer branch: the label is set before the switch so that cases 4 and 6 can replace
            // it with the prompt to rate the provider; codes not listed leave the state text empty
            // from the reset above.
            holder.orderMsgText.setText("订单");
            switch (list.get(position).getPay_status()) {
                case "0":
                    holder.orderMsgState.setText("待支付");
                    break;
                case "1":
                    holder.orderMsgState.setText("待确认");
                    break;
                case "2":
                    holder.orderMsgState.setText("待服务");
                    break;
                case "3":
                    holder.orderMsgState.setText("进行中");
                    break;
                case "4":
                    holder.orderMsgText.setText("订单已完成,可以给大神评价啦!");
                    holder.orderMsgComment.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    holder.orderMsgState.setText("已完成");
                    break;
                case "6":
                    holder.orderMsgText.setText("订单已完成,可以给大神评价啦!");
                    holder.orderMsgComment.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    holder.orderMsgState.setText("已完成");
                    break;
                case "-1":
                    holder.orderMsgState.setText("已取消");
                    break;
                case "-2":
                    holder.orderMsgState.setText("已取消");
                    break;
                case "-3":
                    holder.orderMsgState.setText("已取消");
                    break;
                case "-4":
                    holder.orderMsgState.setText("已取消");
                    break;
                case "-5":
                    holder.orderMsgState.setText("已取消");
                    break;
                case "-6":
                    holder.orderMsgState.setText("已取消");
                    break;
                case "-7":
                    holder.orderMsgState.setText("申请退款中");
                    break;
                case "-8":
                    holder.orderMsgState.setText("已退款");
                    break;
                case "-9":
                    holder.orderMsgState.setText("大神拒绝退款");
                    break;
                case "-10":
                    holder.orderMsgState.setText("申诉中");
                    break;
                case "-11":
                    holder.orderMsgState.setText("已退款");
                    break;
                case "-12":
                    holder.orderMsgState.setText("申诉失败");
                    break;
            }
        }


        // A fresh Listener is created on every bind, and its constructor registers itself on the
        // three views. This replaces the listeners from the row's previous binding, so clicks act
        // on this position.
        new Listener(position, holder.fatherContainer, holder.joinOrder, holder.orderMsgComment);
    }
    /**
     * Caches the row's views once at creation, so bindView does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView orderMsgTime,orderMsgText,orderMsgState,orderMsgComment,orderMsgPrice,orderMsgSize,skillText;

        protected SimpleDraweeView orderMsgAvatar,skillImg;

        protected LinearLayout fatherContainer,joinOrder;

        protected RelativeLayout orderMsgContainer;

        protected ImageView orderMsgBack;

        protected ColorStateList orderMsgStateColors;
        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {

            this.orderMsgTime = (TextView) rootView.findViewById(R.id.order_msg_time);

            this.orderMsgText = (TextView) rootView.findViewById(R.id.order_msg_text);

            this.orderMsgAvatar = (SimpleDraweeView) rootView.findViewById(R.id.order_msg_avatar);

            this.skillImg = (SimpleDraweeView) rootView.findViewById(R.id.skill_img);

            this.skillText = (TextView) rootView.findViewById(R.id.skill_text);

            this.orderMsgState = (TextView) rootView.findViewById(R.id.order_msg_state);
            // Captured before any bind can recolour the text, so it holds the layout's original
            // colours used for the reset in bindView.
            this.orderMsgStateColors = this.orderMsgState.getTextColors();

            this.orderMsgComment = (TextView) rootView.findViewById(R.id.order_msg_comment);

            this.orderMsgPrice = (TextView) rootView.findViewById(R.id.order_msg_price);
            this.orderMsgBack = (ImageView) rootView.findViewById(R.id.order_msg_back);
            this.orderMsgContainer = (RelativeLayout) rootView.findViewById(R.id.order_msg_container);

            this.joinOrder = (LinearLayout) rootView.findViewById(R.id.join_order);

            this.orderMsgSize = (TextView) rootView.findViewById(R.id.order_msg_size);

            this.fatherContainer = (LinearLayout) rootView.findViewById(R.id.father_container);
        }
    }

    /**
     * Click handler for one bound row: it holds the bind-time position and dispatches on the ID of
     * the clicked view.
     */
    private class Listener implements View.OnClickListener{

        int position;

        LinearLayout fatherContainer,joinOrder;

        TextView  orderMsgComment;

        public Listener(int position,LinearLayout fatherContainer,LinearLayout joinOrder,TextView orderMsgComment) {
            this.position = position;
            this.fatherContainer = fatherContainer;
            this.joinOrder = joinOrder;
            this.orderMsgComment = orderMsgComment;
            this.fatherContainer.setOnClickListener(this);
            this.joinOrder.setOnClickListener(this);
            this.orderMsgComment.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.join_order:
                    //接单
                    new AcceptIndentAsyPost(uid, list.get(position).getIndent_id(), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String response) throws Exception {
                            super.onSuccess(toast, type, response);
                            UtilToast.show("接单成功");
                            list.get(position).setPay_status("2");
                            notifyItemChanged(position);
                        }
                    }).execute(activity);
                    break;
                // Tapping the whole row opens the provider's detail screen when the viewer serves
                // this order, and the buyer's order detail otherwise; both receive the order ID
                // under the indent_id extra.
                case R.id.father_container:
                    Intent joinIntent = new Intent();
                    joinIntent.putExtra("indent_id", list.get(position).getIndent_id());
                    if (uid.equals(list.get(position).getService_id())) {
                        joinIntent.setClass(activity, JoinDetailActivity.class);
                    }else {
                        joinIntent.setClass(activity, OrderDetailActivity.class);
                    }
                    activity.startActivity(joinIntent);
                    break;
                case R.id.order_msg_comment:
                    Intent intent = new Intent();
                    intent.putExtra("indent_id", list.get(position).getIndent_id());
                    // The same role test picks either the screen for rating the user or the one
                    // for rating the provider.
                    if (uid.equals(list.get(position).getService_id())) {
                        intent.setClass(activity, CommentUserActivity.class);
                    }else {
                        intent.setClass(activity, CommentGodActivity.class);
                    }
                    activity.startActivity(intent);
                    break;
            }
        }
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Starts the shared rotation when a provider row with status "1" is attached, and clears it
     * on any other row.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Adapter position is NO_POSITION while an update is pending, and the check then skips the
        // list lookup and falls through to clearing the animation. The condition repeats
        // bindView's provider status-1 case, so the animation matches the bound state each time
        // the row is attached.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && uid.equals(list.get(pos).getService_id())
                && "1".equals(list.get(pos).getPay_status())) {
            holder.orderMsgBack.startAnimation(circle_anim);  //开始动画
        } else {
            holder.orderMsgBack.clearAnimation();
        }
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

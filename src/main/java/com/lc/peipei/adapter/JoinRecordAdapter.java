/*
 * Shows order records as RecyclerView rows, each with avatar, time, number plus unit, category
 * icon, a status label and an amount line chosen by the order's pay_status text. bindView first
 * resets every status-dependent view, then the switch turns on only what the current status needs,
 * and last a new Listener is attached to the row's clickable views. Clicks accept the order
 * through AcceptIndentAsyPost, open the comment screen, or open a detail screen chosen by status.
 * After a successful accept, the row's status is set to "2" in the list and the row is rebound, so
 * it shows the 待服务 state without reloading.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.AllFinishJoinActivity;
import com.lc.peipei.activity.CommentUserActivity;
import com.lc.peipei.activity.JoinDetailActivity;
import com.lc.peipei.bean.OrderCenterBean;
import com.lc.peipei.conn.AcceptIndentAsyPost;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows are read from the inherited list by adapter position, and the inherited activity supplies
 * colors and launches screens.
 */
public class JoinRecordAdapter extends EAdapter<OrderCenterBean.DataBeanX.DataBean, JoinRecordAdapter.ViewHolder> {

    public JoinRecordAdapter(Activity activity, List<OrderCenterBean.DataBeanX.DataBean> lists) {
        super(activity, lists);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view the holder needs must exist in item_join_record; a missing id leaves a field
        // null and the first bind that touches it throws NullPointerException.
        return new ViewHolder(uiUtil.loadView(R.layout.item_join_record));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        //头像
        holder.userAvatar.setImageURI(list.get(position).getAvatar());

        //下单时间
        holder.orderTime.setText(list.get(position).getTime());

        //订单编号
        holder.orderNumber.setText(list.get(position).getNumber() + " " + list.get(position).getUnit());

        //图标
        holder.categoryIcon.setImageURI(list.get(position).getIcon());

        //各种状态显示与隐藏
        holder.joinOrder.setVisibility(View.GONE);
        // Holders are recycled, so each bind restores the defaults before the switch: buttons and
        // stars hidden, the under area shown, and the layout's own status color. Without this, a
        // row reused from a "1" or "7" order would keep its accept button or stars.
        holder.commentOrder.setVisibility(View.GONE);
        holder.checkReason.setVisibility(View.GONE);
        holder.starLayout.setVisibility(View.GONE);
        holder.under.setVisibility(View.VISIBLE);
        holder.orderStatus.setTextColor(holder.defaultStatusColors);

        // The switch matches exact strings. A status not listed here changes nothing further, so
        // the row keeps the reset defaults and whatever status and amount text it held before. A
        // null pay_status throws NullPointerException.
        switch (list.get(position).getPay_status()){
            //等待用户付款
            case "0":
                holder.orderStatus.setText("待支付");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("待支付: " + list.get(position).getPay_total()+"元");
                break;
            //商家未接单
            case "1":
                holder.orderStatus.setText("待确认");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("费用: " + list.get(position).getPay_total()+"元");
                // Only this state shows the accept button; Listener posts the accept request when
                // it is tapped.
                holder.joinOrder.setVisibility(View.VISIBLE);
                break;
            //商家已接单，待服务
            case "2":
                holder.orderStatus.setText("待服务");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("费用: " + list.get(position).getPay_total()+"元");
                break;
            //服务中
            case "3":
                holder.orderStatus.setText("进行中");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("费用: " + list.get(position).getPay_total()+"元");
                break;
            //已完成
            case "4":
            case "5":
                holder.orderStatus.setText("已完成");
                // The amount received is pay_total minus price_service, in exact decimals. For
                // example, "100" and "10" show "已到帐: 90元". Both fields must be numeric text, or
                // BigDecimal throws NumberFormatException.
                holder.payState.setText("已到帐: " + new BigDecimal(list.get(position).getPay_total()).subtract(new BigDecimal(list.get(position).getPrice_service())).toPlainString() + "元");
                // Only "4" and "5" show the comment button, which opens CommentUserActivity with
                // this order's indent_id.
                holder.commentOrder.setVisibility(View.VISIBLE);
                break;
            // Unlike "4", "5", "7" and "-12", this state shows pay_total as the amount received
            // without subtracting price_service.
            case "6":
                holder.orderStatus.setText("已完成");
                holder.payState.setText("已到帐: " + list.get(position).getPay_total()+"元");
                break;
            // 订单已完成，评论
            case "7":
                holder.orderStatus.setText("已完成");
                holder.payState.setText("已到帐: " + new BigDecimal(list.get(position).getPay_total()).subtract(new BigDecimal(list.get(position).getPrice_service())).toPlainString() + "元");
                holder.starLayout.setVisibility(View.VISIBLE);
                // The grade text and the five star views go to STRUtils.setStar; the star row was
                // made visible just above so the result can be seen.
                STRUtils.setStar(list.get(position).getGrade(),holder.star01,holder.star02,holder.star03,holder.star04,holder.star05);
                break;
            // 已取消
            case "-1":
            case "-2":
                holder.orderStatus.setText("已取消");
                // Cancelled, expired, refunded and refused states hide the whole under area
                // instead of setting amount text.
                holder.under.setVisibility(View.GONE);
                break;
            case "-3":
                holder.orderStatus.setText("已过期");
                holder.under.setVisibility(View.GONE);
                break;
            case "-4":
            case "-5":
            case "-6":
                holder.orderStatus.setText("已取消");
                holder.under.setVisibility(View.GONE);
                break;
            // 退款中
            case "-7":
                holder.orderStatus.setText("申请退款");
                holder.payState.setText("申请退款: " + list.get(position).getPay_total()+"元");
                // The reason button leads to the same detail screen as tapping the row.
                holder.checkReason.setVisibility(View.VISIBLE);
                break;
            case "-8":
            case "-11":
                holder.orderStatus.setText("已退款");
                holder.under.setVisibility(View.GONE);
                break;
            case "-9":
                holder.orderStatus.setText("已拒绝退款");
                holder.under.setVisibility(View.GONE);
                break;
            // 申诉中
            case "-10":
                holder.orderStatus.setText("申诉中");
                holder.payState.setText("待协商款: " + list.get(position).getPay_total()+"元");
                break;
            // 申诉成功
            case "-12":
                holder.orderStatus.setText("已完成");
                // The received amount is computed with the same subtraction as the completed
                // states.
                holder.payState.setText("已到帐: " + new BigDecimal(list.get(position).getPay_total()).subtract(new BigDecimal(list.get(position).getPrice_service())).toPlainString() + "元");
                break;
        }

        // Each bind builds a new Listener that replaces the click listeners on all four views, so
        // a recycled holder answers for the position it was last bound to.
        new Listener(position,holder.joinOrder,holder.commentOrder,holder.checkReason,holder.container);

    }

    /**
     * Looks up each row view once, when the holder is created, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView orderStatus;
        protected ImageView star01;
        protected ImageView star02;
        protected ImageView star03;
        protected ImageView star04;
        protected ImageView star05;
        protected LinearLayout starLayout;
        protected SimpleDraweeView userAvatar;
        protected TextView orderTime;
        protected TextView orderNumber;
        protected SimpleDraweeView categoryIcon;
        protected TextView payState;
        protected TextView joinOrder;
        protected RelativeLayout under;
        protected LinearLayout container;
        protected TextView commentOrder;
        protected TextView checkReason;
        /**
         * Holds the status text's color list from the layout, so bindView can undo the theme_blue
         * set by the pending states.
         */
        private ColorStateList defaultStatusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            orderStatus = (TextView) rootView.findViewById(R.id.order_status);
            star01 = (ImageView) rootView.findViewById(R.id.star_01);
            star02 = (ImageView) rootView.findViewById(R.id.star_02);
            star03 = (ImageView) rootView.findViewById(R.id.star_03);
            star04 = (ImageView) rootView.findViewById(R.id.star_04);
            star05 = (ImageView) rootView.findViewById(R.id.star_05);
            starLayout = (LinearLayout) rootView.findViewById(R.id.star_layout);
            userAvatar = (SimpleDraweeView) rootView.findViewById(R.id.user_avatar);
            orderTime = (TextView) rootView.findViewById(R.id.order_time);
            orderNumber = (TextView) rootView.findViewById(R.id.order_number);
            categoryIcon = (SimpleDraweeView) rootView.findViewById(R.id.category_icon);
            payState = (TextView) rootView.findViewById(R.id.pay_state);
            joinOrder = (TextView) rootView.findViewById(R.id.join_order);
            under = (RelativeLayout) rootView.findViewById(R.id.under);
            container = (LinearLayout) rootView.findViewById(R.id.container);
            commentOrder = (TextView) rootView.findViewById(R.id.comment_order);
            checkReason = (TextView) rootView.findViewById(R.id.check_reason);
            // Read before any bind has changed the color, so it holds the layout's value.
            defaultStatusColors = orderStatus.getTextColors();
        }
    }

    private class Listener implements View.OnClickListener {

        int position;
        TextView joinOrder;
        TextView commentOrder;
        TextView checkReason;
        LinearLayout container;

        public Listener(int position, TextView joinOrder, TextView commentOrder, TextView checkReason, LinearLayout container) {
            this.position = position;
            this.joinOrder = joinOrder;
            this.commentOrder = commentOrder;
            this.checkReason = checkReason;
            this.container = container;
            this.joinOrder.setOnClickListener(this);
            this.commentOrder.setOnClickListener(this);
            this.checkReason.setOnClickListener(this);
            this.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // One listener serves all four views, and the view id picks the action.
            switch (view.getId()) {
                case R.id.join_order:
                    // Sends the stored user id and this row's indent_id; only onSuccess is
                    // overridden, so any other result leaves the row unchanged.
                    new AcceptIndentAsyPost(BaseApplication.basePreferences.getUserID(), list.get(position).getIndent_id(), new AsyCallBack<String>() {

                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            UtilToast.show("接单成功");
                            // The status is changed only in the local list. The rebind then shows
                            // 待服务 and hides the accept button, because "2" does not show it.
                            list.get(position).setPay_status("2");
                            notifyItemChanged(position);
                        }
                    }).execute(activity);
                    break;
                case R.id.comment_order:
                    activity.startActivity(new Intent(activity, CommentUserActivity.class)
                    .putExtra("indent_id",list.get(position).getIndent_id()));
                    break;
                case R.id.container:
                case R.id.check_reason:
                    Intent intent = new Intent();
                    intent.putExtra("indent_id", list.get(position).getIndent_id());
                    // Status "7" opens AllFinishJoinActivity and every other status opens
                    // JoinDetailActivity; both receive indent_id.
                    if (list.get(position).getPay_status().equals("7")) {
                        intent.setClass(activity, AllFinishJoinActivity.class);
                    } else {
                        intent.setClass(activity, JoinDetailActivity.class);
                    }
                    // Launches through the adapter's inherited startActivity, while the comment
                    // screen uses activity.startActivity.
                    JoinRecordAdapter.this.startActivity(intent);
                    break;
            }
        }
    }
}

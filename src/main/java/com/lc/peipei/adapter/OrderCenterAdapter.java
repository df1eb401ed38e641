/*
 * Shows a list of orders in a RecyclerView, one row per order bean, and turns each row's
 * pay_status code into a status label, a paid-amount line and a set of visible action buttons.
 * bindView first resets every view it toggles to a default, then the switch on pay_status turns on
 * only the labels and actions that status allows. Each bind creates a Listener that holds the row
 * position and routes clicks either to the detail, refund, comment and reorder screens, or to the
 * confirm and complaint requests. A successful confirm rewrites that row's status to "4" in the
 * shared list and rebinds the row.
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
import com.lc.peipei.R;
import com.lc.peipei.activity.AllFinishOrderActivity;
import com.lc.peipei.activity.ApplyRefundActivity;
import com.lc.peipei.activity.CommentGodActivity;
import com.lc.peipei.activity.OrderDetailActivity;
import com.lc.peipei.activity.SignOrderActivity;
import com.lc.peipei.bean.OrderCenterBean;
import com.lc.peipei.bean.SignOrderBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.tim.net.CompleteIndentPost;
import com.mivinia.tim.net.ProsecutionAsyPost;
import com.mivinia.tim.utils.InfoManager;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * The list, activity and uiUtil used below are inherited from EAdapter. The list and activity are
 * the ones handed to the constructor.
 */
public class OrderCenterAdapter extends EAdapter<OrderCenterBean.DataBeanX.DataBean, OrderCenterAdapter.ViewHolder> {

    public OrderCenterAdapter(Activity activity, List<OrderCenterBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public OrderCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same item_order_center layout.
        return new OrderCenterAdapter.ViewHolder(uiUtil.loadView(R.layout.item_order_center));
    }

    @Override
    public void bindView(final OrderCenterAdapter.ViewHolder holder, final int position) {

        holder.userAvatar.setImageURI(list.get(position).getAvatar());
        holder.orderTime.setText(list.get(position).getTime());
        holder.orderNumber.setText(list.get(position).getNumber() + " " + list.get(position).getUnit());
        holder.categoryIcon.setImageURI(list.get(position).getIcon());
        // Holders are reused for other rows, so each bind first restores these defaults: optional
        // actions hidden, the lower bar and refund shown, and no amount text. The switch then
        // changes only what the status needs.
        holder.confirmContainer.setVisibility(View.GONE);
        holder.again.setVisibility(View.GONE);
        holder.starLayout.setVisibility(View.GONE);
        holder.commentGod.setVisibility(View.GONE);
        holder.prosecution.setVisibility(View.GONE);
        holder.under.setVisibility(View.VISIBLE);
        holder.refund.setVisibility(View.VISIBLE);
        holder.payState.setText("");
        // Restores the layout's own colour captured in initView, because the blue statuses
        // overwrite it and a reused holder would otherwise keep blue.
        holder.orderStatus.setTextColor(holder.orderStatusColors);
        // The status is compared as a string. There is no default branch, so an unlisted code
        // changes nothing beyond the resets above.
        switch (list.get(position).getPay_status()) {
            // "0" is unpaid: a blue label, the amount due, and the refund button still visible
            // from the reset.
            case "0":
                holder.orderStatus.setText("待支付");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("待支付:" + list.get(position).getPay_total() + "元");
                break;
            case "1":
                holder.orderStatus.setText("待确认");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("已支付:" + list.get(position).getPay_total() + "元");
                break;
            // "2" shows the confirm container and hides refund. "3" shows the confirm container
            // too but keeps refund visible.
            case "2":
                holder.orderStatus.setText("待服务");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("已支付:" + list.get(position).getPay_total() + "元");
                holder.confirmContainer.setVisibility(View.VISIBLE);
                holder.refund.setVisibility(View.GONE);
                break;
            case "3":
                holder.orderStatus.setText("进行中");
                holder.orderStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                holder.payState.setText("已支付:" + list.get(position).getPay_total() + "元");
                holder.confirmContainer.setVisibility(View.VISIBLE);
                break;
            // "4" and "6" share the completed label plus the comment button. "4" is also the code
            // written locally after a successful confirm.
            case "4":
            case "6":
                holder.orderStatus.setText("已完成");
                holder.payState.setText("已支付:" + list.get(position).getPay_total() + "元");
                holder.commentGod.setVisibility(View.VISIBLE);
                break;
            case "5":
                holder.orderStatus.setText("已完成");
                holder.payState.setText("已支付:" + list.get(position).getPay_total() + "元");
                holder.again.setVisibility(View.VISIBLE);
                break;
            // "7" is the only status that shows the star rating. It is also the only one that
            // opens AllFinishOrderActivity on a row click.
            case "7":
                holder.orderStatus.setText("已完成");
                holder.payState.setText("已支付:" + list.get(position).getPay_total() + "元");
                holder.starLayout.setVisibility(View.VISIBLE);
                holder.again.setVisibility(View.VISIBLE);
                STRUtils.setStar(list.get(position).getGrade(), holder.star01, holder.star02, holder.star03, holder.star04, holder.star05);
                break;
            // "-1" hides the whole lower bar, so neither an amount nor any action appears.
            case "-1":
                holder.orderStatus.setText("已取消");
                holder.under.setVisibility(View.GONE);
                break;
            case "-2":
                holder.orderStatus.setText("已取消");
                holder.payState.setText("未支付:" + list.get(position).getPay_total() + "元");
                break;
            // These four cancelled codes all show the refunded amount and offer to order again.
            case "-3":
            case "-4":
            case "-5":
            case "-6":
                holder.orderStatus.setText("已取消");
                holder.payState.setText("已退款:" + list.get(position).getPay_total() + "元");
                holder.again.setVisibility(View.VISIBLE);
                break;
            case "-7":
                holder.orderStatus.setText("申请退款中");
                holder.payState.setText("申请退款:" + list.get(position).getPay_total() + "元");
                break;
            case "-8":
            case "-11":
                holder.orderStatus.setText("已退款");
                holder.payState.setText("已退款:" + list.get(position).getPay_total() + "元");
                break;
            // "-9" adds the complaint button. payState stays empty from the reset.
            case "-9":
                holder.orderStatus.setText("大神拒绝退款");
                holder.prosecution.setVisibility(View.VISIBLE);
                break;
            // "-10" and "-12" hide the lower bar in the same way as "-1".
            case "-10":
                holder.orderStatus.setText("申诉中");
                holder.under.setVisibility(View.GONE);
                break;
            case "-12":
                holder.orderStatus.setText("申诉失败");
                holder.under.setVisibility(View.GONE);
                break;
        }
        // The listener attaches itself to the given views in its constructor
        new OrderCenterAdapter.Listener(
                position,
                holder.container,
                holder.commentGod,
                holder.prosecution,
                holder.refund,
                holder.confirmOrder,
                holder.again);


    }

    /**
     * Looks up each child view once in initView so that bindView only sets values on stored
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView userAvatar;
        protected TextView orderTime;
        protected TextView orderNumber;
        protected SimpleDraweeView categoryIcon;
        protected LinearLayout confirmContainer;
        protected TextView payState;
        protected TextView refund;
        protected TextView confirmOrder;
        protected TextView again;
        protected TextView commentGod;
        protected TextView prosecution;
        protected LinearLayout container;
        protected LinearLayout starLayout;
        protected TextView orderStatus;
        /**
         * The status text's original colours from the layout, kept so that bindView can undo the
         * blue tint.
         */
        protected ColorStateList orderStatusColors;
        protected RelativeLayout under;
        protected ImageView star01,star02,star03,star04,star05;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            under = itemView.findViewById(R.id.under);
            orderStatus = itemView.findViewById(R.id.order_status);
            // Read immediately after the lookup, before any bind has recoloured the view, so it
            // holds the layout's colours.
            orderStatusColors = orderStatus.getTextColors();
            star01 = itemView.findViewById(R.id.star_01);
            star02 = itemView.findViewById(R.id.star_02);
            star03 = itemView.findViewById(R.id.star_03);
            star04 = itemView.findViewById(R.id.star_04);
            star05 = itemView.findViewById(R.id.star_05);
            starLayout = itemView.findViewById(R.id.star_layout);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            orderTime = itemView.findViewById(R.id.order_time);
            orderNumber = itemView.findViewById(R.id.order_number);
            categoryIcon = itemView.findViewById(R.id.category_icon);
            payState = itemView.findViewById(R.id.pay_state);
            refund = itemView.findViewById(R.id.refund);
            confirmOrder = itemView.findViewById(R.id.confirm_order);
            again = itemView.findViewById(R.id.again);
            container = itemView.findViewById(R.id.container);
            confirmContainer = itemView.findViewById(R.id.container_refund);
            commentGod = itemView.findViewById(R.id.comment_god);
            prosecution = itemView.findViewById(R.id.prosecution);
        }

    }

    /**
     * A new instance is made on every bind. Its constructor registers it on all six views, which
     * replaces the listeners from the holder's earlier binds, so clicks always use the latest
     * bound position. Each handler reads the order from the shared list at that position when the
     * click happens.
     */
    private class Listener implements View.OnClickListener {
        int position;
        LinearLayout container;
        TextView commentGod;
        TextView prosecution;
        TextView refund;
        TextView confirmOrder;
        TextView again;

        public Listener(int position, LinearLayout container, TextView commentGod, TextView prosecution, TextView refund, TextView confirmOrder, TextView again) {
            this.position = position;
            this.container = container;
            this.commentGod = commentGod;
            this.prosecution = prosecution;
            this.refund = refund;
            this.confirmOrder = confirmOrder;
            this.again = again;
            this.container.setOnClickListener(this);
            this.commentGod.setOnClickListener(this);
            this.prosecution.setOnClickListener(this);
            this.refund.setOnClickListener(this);
            this.confirmOrder.setOnClickListener(this);
            this.again.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // One instance serves all six views, so the clicked view's id chooses the action.
            switch (v.getId()) {
                case R.id.container:
                    Intent intent = new Intent();
                    intent.putExtra("indent_id", list.get(position).getIndent_id());
                    // For example, a row whose pay_status is "7" opens AllFinishOrderActivity. A
                    // row with "4", or any other code, opens OrderDetailActivity. Both receive
                    // indent_id.
                    if (list.get(position).getPay_status().equals("7")) {
                        intent.setClass(activity, AllFinishOrderActivity.class);
                    } else {
                        intent.setClass(activity, OrderDetailActivity.class);
                    }
                    startActivity(intent);
                    break;
                case R.id.confirm_order:
                    // Sends the current user's id and this order's id. The callback below runs
                    // only on success, and this handler does not override onFail.
                    new CompleteIndentPost(InfoManager.getInstance().getUID(),
                            list.get(position).getIndent_id(), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            UtilToast.show(s);
                            // Listener.this reaches the outer listener's position from inside the
                            // anonymous callback. Setting "4" and then notifying the row makes it
                            // rebind as completed. For example, a row at "3" loses its confirm
                            // container and shows the comment button.
                            list.get(Listener.this.position).setPay_status("4");
                            notifyItemChanged(Listener.this.position);
                        }
                    }).execute();
                    break;
                case R.id.prosecution:
                    // Files a complaint for this order and shows the returned message whether it
                    // succeeds or fails. The row's status is not changed here.
                    new ProsecutionAsyPost(InfoManager.getInstance().getUID(),
                            list.get(position).getIndent_id(), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            UtilToast.show(s);
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            UtilToast.show(toast);
                        }
                    }).execute();
                    break;
                case R.id.refund:
                    // Opens the refund screen with only the order id. Nothing in the list is
                    // updated here.
                    startActivity(new Intent(activity, ApplyRefundActivity.class).
                            putExtra("indent_id", list.get(position).getIndent_id()));
                    break;
                case R.id.again:
                    Intent order = new Intent(activity, SignOrderActivity.class);
                    // Prefills a new order with the same provider (the order's user_id as
                    // service_id), category and unit. The quantity is fixed at 1 instead of
                    // copying the old number.
                    SignOrderBean signOrderBean = new SignOrderBean();
                    signOrderBean.service_id = list.get(position).getUser_id();
                    signOrderBean.category_id = list.get(position).getCategory_id();
                    signOrderBean.avatar = list.get(position).getAvatar();
                    signOrderBean.user_name = list.get(position).getNickname();
                    signOrderBean.category_name = list.get(position).getCategory_name();
                    signOrderBean.unit = list.get(position).getUnit();
                    signOrderBean.num = 1;
                    order.putExtra("signOrderBean", signOrderBean);
                    activity.startActivity(order);
                    break;
                case R.id.comment_god:
                    // Opens the comment screen for this order, passing only indent_id.
                    startActivity(new Intent(activity, CommentGodActivity.class).
                            putExtra("indent_id", list.get(position).getIndent_id()));
                    break;
            }
        }
    }

}

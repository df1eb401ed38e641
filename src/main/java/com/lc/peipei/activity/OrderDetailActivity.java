/*
 * Shows one order's details. On creation it binds the layout views, posts a request for the order
 * whose id came in the launching intent, and fills the views from the response. The response is
 * kept in bean, which the click handlers read later to open the other user's profile, start a
 * chat, or launch order cancellation. The title bar's right icon and listener are installed only
 * for payment states 0, 1 and 2, so cancellation is reachable from those states alone.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.IndentDetailsBean;
import com.lc.peipei.conn.IndentDetailsAsyPost;
import com.lc.peipei.dialog.DeleteDialog;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_sex)
    TextView userSex;
    @Bind(R.id.star)
    ImageView star;
    @Bind(R.id.star_num)
    TextView starNum;
    @Bind(R.id.user_layout)
    RelativeLayout userLayout;
    @Bind(R.id.send_msg_layout)
    LinearLayout sendMsgLayout;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_layout)
    RelativeLayout remarkLayout;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.address_layout)
    RelativeLayout addressLayout;

    /**
     * Null until the details request succeeds; onViewClicked checks it, and the cancel dialog
     * relies on it being set.
     */
    IndentDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView so the views to bind already exist.
        ButterKnife.bind(this);
        initTitle(titleView, "订单详情");

        // Runs after binding because the success callback writes straight into the bound views.
        initData();
    }

    private void initData() {
        // Without an indent_id extra no request is sent, bean stays null and the screen keeps the
        // layout's initial contents.
        if (getIntent().hasExtra("indent_id"))
            new IndentDetailsAsyPost(BaseApplication.basePreferences.getUserID(), getIntent().getStringExtra("indent_id"), "1", new AsyCallBack<IndentDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, IndentDetailsBean bean) throws Exception {
                    super.onSuccess(toast, type, bean);

                    // Stored before the views are filled so later clicks can reach the order data.
                    OrderDetailActivity.this.bean = bean;

                    userAvatar.setImageURI(bean.getData().getAvatar());
                    userName.setText(bean.getData().getNickname());
                    userSex.setText(bean.getData().getAge());
                    // Sex "1" picks the boy background; any other value picks the girl one.
                    userSex.setBackgroundResource(bean.getData().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                    starNum.setText(bean.getData().getAvg_grade());
                    categoryName.setText(bean.getData().getCategory_name());
                    orderTime.setText(bean.getData().getTime());
                    // Example: number "2", price "50" and pay_total "100" show orderNum as "2 "
                    // plus the unit, num as "x2", price as "50元" and total as "100元"; the total
                    // comes from the response and is not computed here.
                    orderNum.setText(bean.getData().getNumber() + " " + bean.getData().getUnit());
                    price.setText(bean.getData().getPrice() + "元");
                    num.setText("x" + bean.getData().getNumber());
                    totalPrice.setText(bean.getData().getPay_total() + "元");
                    // The address row is made visible only for a non-empty address; otherwise its
                    // visibility stays as it was before.
                    if (!bean.getData().getAddress().equals("")) {
                        addressLayout.setVisibility(View.VISIBLE);
                        address.setText(bean.getData().getAddress());
                    }
                    // Same rule as the address: an empty note leaves the remark row's visibility
                    // unchanged.
                    if (!bean.getData().getNote().equals("")) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        remark.setText(bean.getData().getNote());
                    }
                    // pay_status is a string code; a code not listed here leaves the state text
                    // unchanged and adds no title menu.
                    switch (bean.getData().getPay_status()) {
                        case "0":       //待支付
                            state.setText("待支付");
                            // The icon and the listener are set together, and that same listener
                            // also handles the left item by finishing the screen.
                            titleView.setRightIcon(R.mipmap.more_point);
                            titleView.setOnTitleItemClickListener(onTitleItemClickListener);
                            break;

                        case "1":  //待确认
                            state.setText("待确认");
                            titleView.setRightIcon(R.mipmap.more_point);
                            titleView.setOnTitleItemClickListener(onTitleItemClickListener);
                            break;

                        case "2": //待服务
                            state.setText("待服务");
                            titleView.setRightIcon(R.mipmap.more_point);
                            titleView.setOnTitleItemClickListener(onTitleItemClickListener);
                            break;
                        case "3":   //进行中
                            state.setText("进行中");
                            break;
                        case "4":  //已完成
                        // Codes 4 and 6 share the completed label, and code 7 shows the same label
                        // in its own branch.
                        case "6":
                            state.setText("已完成");
                            break;
                        case "5":     //已评价
                            state.setText("已评价");
                            break;
                        case "7":    //已完成
                            state.setText("已完成");
                            break;
                        case "-1":    //已取消
                            state.setText("已取消");
                            break;
                        case "-2":    //已取消
                            state.setText("已取消");
                            break;
                        // Codes -3 through -6 fall through to one cancelled label, the same text
                        // that -1 and -2 show.
                        case "-3":   //已取消
                        case "-4":
                        case "-5":
                        case "-6":
                            state.setText("已取消");
                            break;
                        case "-7": //申请退款中
                            state.setText("申请退款中");
                            break;
                        case "-8": //已退款
                        case "-11":
                            state.setText("已退款");
                            break;
                        case "-9":   //大神拒绝退款
                            state.setText("大神拒绝退款");
                            break;
                        case "-10":          //申诉中
                            state.setText("申诉中");
                            break;
                        case "-12":  //申诉失败
                            state.setText("申诉失败");
                            break;
                    }

                }
            }).execute(this);
    }

    /**
     * Shared by the three cancellable states; only onSuccess installs it, so bean is already set
     * whenever it fires.
     */
    TitleView.OnTitleItemClickListener onTitleItemClickListener = new TitleView.OnTitleItemClickListener() {
        @Override
        public void onLeftItemClicked() {
            finish();
        }

        @Override
        public void onRightItemClicked() throws FileNotFoundException {
            // Confirming opens IndentCancelOrderActivity with this order's id and type "3", then
            // dismisses the dialog.
            new DeleteDialog(OrderDetailActivity.this, "取消订单") {
                @Override
                protected void onDelete() {
                    startVerifyActivity(IndentCancelOrderActivity.class, new Intent().putExtra("indent_id", bean.getData().getIndent_id()).putExtra("type", "3"));
                    dismiss();
                }
            }.show();
        }
    };


    /**
     * Both rows route here; the early return ignores taps made before the order data has arrived.
     */
    @OnClick({R.id.user_layout, R.id.send_msg_layout})
    public void onViewClicked(View view) {
        if (bean == null) return;
        switch (view.getId()) {
            case R.id.user_layout:
                // The order's user id is passed as service_id to the profile screen.
                startVerifyActivity(PersonalActivity.class, new Intent().putExtra("service_id", bean.getData().getUser_id()));
                break;
            case R.id.send_msg_layout:
                // Opens a one-to-one chat with the same user, then finishes this screen, so going
                // back from the chat skips the order detail.
                ChatActivity.navToChat(context, bean.getData().getUser_id(), TIMConversationType.C2C);
                finish();
                break;
        }
    }
}

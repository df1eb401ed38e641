/*
 * Shows one grab order and lets the current user grab it. onCreate inflates and binds the layout,
 * then, if an order id was passed in the intent, fetches the order details for that id and the
 * stored user id. The success callback caches the result in bean and fills the screen. The click
 * handler needs bean: it either opens the customer's comments or posts a grab request, and on
 * success it hides the grab button and marks the order as grabbed. Clicks do nothing until the
 * details have loaded.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.SnatchDetailsBean;
import com.lc.peipei.conn.SetSnatchAsyPost;
import com.lc.peipei.conn.SnatchDetailsPost;
import com.lc.peipei.utils.STRUtils;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class FightOrderDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.avatar)
    SimpleDraweeView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.user_age)
    TextView userAge;
    @Bind(R.id.user_level)
    ImageView userLevel;
    @Bind(R.id.checked)
    TextView checked;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.star_num)
    TextView starNum;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_layout)
    RelativeLayout remarkLayout;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.address_layout)
    RelativeLayout addressLayout;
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
    @Bind(R.id.fight)
    TextView fight;
    /**
     * Null until the detail request succeeds. onViewClicked reads the order id and the customer id
     * from it, so it stays inert while this is null.
     */
    SnatchDetailsBean bean;
    @Bind(R.id.remark_user)
    RelativeLayout remarkUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_detail);
        // Must come after setContentView, because the binder looks the views up in the content
        // that call inflates.
        ButterKnife.bind(this);
        initTitle(title, "抢单详情");

        // Without the indent_send_id extra no request is made, so the layout's defaults remain and
        // both click targets do nothing.
        if (getIntent().hasExtra("indent_send_id")) {
            new SnatchDetailsPost(getIntent().getStringExtra("indent_send_id"), BaseApplication.basePreferences.getUserID(), new AsyCallBack<SnatchDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, SnatchDetailsBean snatchDetailsBean) throws Exception {
                    super.onSuccess(toast, type, snatchDetailsBean);
                    bean = snatchDetailsBean;
                    FightOrderDetailActivity.this.avatar.setImageURI(bean.getData().getAvatar());
                    FightOrderDetailActivity.this.nickname.setText(bean.getData().getNickname());
                    FightOrderDetailActivity.this.userAge.setText(bean.getData().getAge());
                    // A sex value of exactly "1" picks the boy background; any other value falls
                    // to the girl background.
                    FightOrderDetailActivity.this.userAge.setBackgroundResource(bean.getData().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                    // STRUtils.setLevel turns the level into an image resource id for the level
                    // icon.
                    FightOrderDetailActivity.this.userLevel.setImageResource(STRUtils.setLevel(bean.getData().getLevel()));
                    // The verified badge shows only for "1"; any other value hides it and removes
                    // its space.
                    FightOrderDetailActivity.this.checked.setVisibility(bean.getData().getIs_identification().equals("1") ? View.VISIBLE : View.GONE);
                    FightOrderDetailActivity.this.categoryName.setText(bean.getData().getCategory_name());
                    FightOrderDetailActivity.this.starNum.setText(bean.getData().getBack_grade());
                    // The note and address rows are revealed only for non-empty text. An empty
                    // value leaves the row as the layout defines it.
                    if (!bean.getData().getNote().equals("")) {
                        FightOrderDetailActivity.this.remarkLayout.setVisibility(View.VISIBLE);
                        FightOrderDetailActivity.this.remark.setText(bean.getData().getNote());
                    }
                    if (!bean.getData().getAddress().equals("")) {
                        FightOrderDetailActivity.this.addressLayout.setVisibility(View.VISIBLE);
                        FightOrderDetailActivity.this.address.setText(bean.getData().getAddress());
                    }
                    FightOrderDetailActivity.this.orderTime.setText(bean.getData().getTime());
                    // Both count fields come from total: a total of 2 shows "2 " followed by the
                    // unit here, and "x2" in the next line.
                    FightOrderDetailActivity.this.orderNum.setText(bean.getData().getTotal() + " " + bean.getData().getUnit());
                    FightOrderDetailActivity.this.num.setText("x" + bean.getData().getTotal());
                    FightOrderDetailActivity.this.price.setText(bean.getData().getPrice() + "元");
                    // The total is the product of count and unit price, so 3 units at 20 each show
                    // 60 followed by 元.
                    FightOrderDetailActivity.this.totalPrice.setText((bean.getData().getTotal() * bean.getData().getPrice()) + "元");
                    // Any status other than "0" counts as already grabbed: the grab button is
                    // hidden and the state reads "已抢单".
                    if (!bean.getData().getSnatch_status().equals("0")) {
                        FightOrderDetailActivity.this.fight.setVisibility(View.GONE);
                        FightOrderDetailActivity.this.state.setText("已抢单");
                    }
                }
            }).execute(this);
        }

    }

    /**
     * Single handler for the grab button and the customer row, dispatched by view id.
     */
    @OnClick({R.id.fight,R.id.remark_user})
    public void onViewClicked(View view) {
        // Guards both actions, because each reads ids from the loaded order.
        if (bean == null) return;
        switch(view.getId()){
            case R.id.remark_user:
                // Passes the order's user_id as consumer_id to ConsumerCommentActivity.
                startVerifyActivity(ConsumerCommentActivity.class,new Intent().putExtra("consumer_id",bean.getData().getUser_id()));
                break;
            case R.id.fight:
                // Sends the stored user id and this order's id. The screen changes only in
                // onSuccess, so a failed request leaves the button visible.
                new SetSnatchAsyPost(BaseApplication.basePreferences.getUserID(), bean.getData().getId(), new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String s) throws Exception {
                        super.onSuccess(toast, type, s);
                        UtilToast.show("抢单成功");
                        // Mirrors the already-grabbed state that onCreate shows for a nonzero
                        // snatch status.
                        FightOrderDetailActivity.this.fight.setVisibility(View.GONE);
                        FightOrderDetailActivity.this.state.setText("已抢单");
                    }
                }).execute(activity);
                break;
        }
    }
}

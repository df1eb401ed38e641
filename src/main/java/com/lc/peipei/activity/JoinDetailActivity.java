/*
 * Shows the details of one order and offers the provider's actions on it, based on the indent_id
 * passed in the intent. onCreate binds the views and starts a details request; its callback stores
 * the result in bean, fills the text fields, and uses pay_status to choose a status label and
 * which action controls to reveal. Most click handlers, and the refund popup that opens when
 * pay_status is "-7", read bean, so they depend on the details having loaded. The popup's buttons
 * post a refuse or agree refund request and close the screen when it succeeds.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.IndentDetailsBean;
import com.lc.peipei.conn.AcceptIndentAsyPost;
import com.lc.peipei.conn.AgreeRefundPost;
import com.lc.peipei.conn.IndentDetailsAsyPost;
import com.lc.peipei.conn.RefuseRefundPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

/**
 * The class also acts as an OnClickListener, but only for the two popup buttons; the layout
 * buttons are routed to onViewClicked by the generated binder.
 */
public class JoinDetailActivity extends BaseActivity implements View.OnClickListener {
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
     * Null until the details request succeeds, then replaced with the response; the click handlers
     * and the popup read order data from it.
     */
    IndentDetailsBean bean;
    @Bind(R.id.refuse)
    TextView refuse;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.bottom_btn)
    LinearLayout bottomBtn;
    @Bind(R.id.evaluate)
    TextView evaluate;
    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.bottom_btn_layout)
    RelativeLayout bottomBtnLayout;
    @Bind(R.id.user_comment_num)
    TextView userCommentNum;
    @Bind(R.id.user_comment_layout)
    LinearLayout userCommentLayout;

    /**
     * The content view must be set before ButterKnife.bind, because the binder finds views by id
     * in the inflated layout, and initData runs last because its callback writes to the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_join_detail);
        ButterKnife.bind(this);
        initTitle(titleView, "接单详情");
        initData();

    }

    /**
     * If the intent has no indent_id, no request is sent, bean stays null and the views keep their
     * layout defaults. The request sends the current user id, the indent id and the fixed value
     * "2".
     */
    private void initData() {
        if (getIntent().hasExtra("indent_id")) {
            new IndentDetailsAsyPost(BaseApplication.basePreferences.getUserID(), getIntent().getStringExtra("indent_id"), "2", new AsyCallBack<IndentDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, IndentDetailsBean result) throws Exception {
                    super.onSuccess(toast, type, result);
                    bean = result;
                    userAvatar.setImageURI(bean.getData().getAvatar());
                    userName.setText(bean.getData().getNickname());
                    userSex.setText(bean.getData().getAge());
                    // A sex value of "1" selects the boy background; any other value selects the
                    // girl background.
                    userSex.setBackgroundResource(bean.getData().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                    starNum.setText(bean.getData().getAvg_grade());
                    categoryName.setText(bean.getData().getCategory_name());
                    orderTime.setText(bean.getData().getTime());
                    // Number and unit are joined with a space, for example number "3" and unit "h"
                    // give "3 h", and the quantity field below shows "x3".
                    orderNum.setText(bean.getData().getNumber() + " " + bean.getData().getUnit());
                    price.setText(bean.getData().getPrice() + "元");
                    num.setText("x" + bean.getData().getNumber());
                    totalPrice.setText(bean.getData().getPay_total() + "元");
                    userCommentNum.setText(bean.getData().getComment_number() + "条评价");
                    // The address and note rows are only ever made visible when their text is not
                    // empty; nothing here hides them again.
                    if (!bean.getData().getAddress().equals("")) {
                        addressLayout.setVisibility(View.VISIBLE);
                        address.setText(bean.getData().getAddress());
                    }
                    if (!bean.getData().getNote().equals("")) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        remark.setText(bean.getData().getNote());
                    }
                    // The status string decides both the label and which controls appear: "1"
                    // reveals the bottom bar with bottomBtn, "4" and "5" reveal the evaluate
                    // button, and "-7" opens the refund popup. Several codes share a label, for
                    // example "4" through "7" and "-12" all read as completed. A value not listed
                    // leaves the label unchanged.
                    switch (result.getData().getPay_status()) {
                        case "0":
                            state.setText("待支付");
                            break;
                        case "1":
                            state.setText("待确认");
                            bottomBtnLayout.setVisibility(View.VISIBLE);
                            bottomBtn.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            state.setText("待服务");
                            break;
                        case "3":
                            state.setText("进行中");
                            break;
                        case "4":
                        case "5":
                            state.setText("已完成");
                            bottomBtnLayout.setVisibility(View.VISIBLE);
                            evaluate.setVisibility(View.VISIBLE);
                            break;
                        case "6":
                            state.setText("已完成");
                            break;
                        case "7":
                            state.setText("已完成");
                            break;
                        case "-1":
                        case "-2":
                            state.setText("已取消");
                            break;
                        case "-3":
                            state.setText("已过期");
                            break;
                        case "-4":
                        case "-5":
                        case "-6":
                            state.setText("已取消");
                            break;
                        case "-7"://用户申请退款
                            state.setText("用户申请退款");
                            // The popup reads the refund reason from bean, which was assigned
                            // earlier in this callback, so it must be opened after that
                            // assignment.
                            initPopWindow();
                            break;
                        case "-8"://已退款
                        case "-11":
                            state.setText("已退款");
                            break;
                        case "-9"://拒绝退款
                            state.setText("已拒绝退款");
                            break;
                        case "-10"://申诉中
                            state.setText("申诉中");
                            break;
                        case "-12":
                            state.setText("已完成");
                            break;
                    }
                }
            }).execute(this);
        }

    }

    /**
     * A single handler serves five ids and tells them apart by id. The comment and chat cases
     * return early when bean is null.
     */
    @OnClick({R.id.confirm, R.id.user_comment_layout, R.id.send_msg_layout, R.id.refuse, R.id.evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Accepting the order is confirmed through a dialog first; cancel only closes it.
                new MyStyleDialog(this, "提示\n确认接单?", "取消", "确定", "") {
                    @Override
                    protected void onCancel() {
                        dismiss();
                    }

                    @Override
                    protected void OnConfirm() {
                        // The accept request sends the user id and the indent id from bean. The
                        // dialog is closed in onEnd rather than in onSuccess, and success shows a
                        // toast but does not reload the details on screen.
                        new AcceptIndentAsyPost(BaseApplication.basePreferences.getUserID(), bean.getData().getIndent_id(), new AsyCallBack<String>() {
                            @Override
                            public void onSuccess(String toast, int type, String data) throws Exception {
                                super.onSuccess(toast, type, data);
                                UtilToast.show("接单成功");
                            }

                            @Override
                            public void onEnd(String toast, int type) throws Exception {
                                super.onEnd(toast, type);
                                dismiss();
                            }
                        }).execute(JoinDetailActivity.this.activity);
                    }
                }.show();
                break;
            case R.id.user_comment_layout://点评
                if (bean == null) {
                    break;
                }
                // The other user's user_id is passed on under the extra name consumer_id.
                startVerifyActivity(ConsumerCommentActivity.class, new Intent().putExtra("consumer_id", bean.getData().getUser_id()));
                break;
            case R.id.send_msg_layout:
                if (bean == null) {
                    break;
                }
                // Opens a one-to-one chat with the order's user, then finishes this screen, so
                // going back does not return here.
                ChatActivity.navToChat(context, bean.getData().getUser_id(), TIMConversationType.C2C);
                finish();
                break;
            case R.id.refuse:
                // The cancel screen receives the indent id together with type "2".
                startVerifyActivity(IndentCancelOrderActivity.class, new Intent().putExtra("indent_id", bean.getData().getIndent_id()).putExtra("type", "2"));
                break;
            case R.id.evaluate:
                // Unlike the cases above, this uses plain startActivity.
                startActivity(new Intent(activity, CommentUserActivity.class)
                .putExtra("indent_id", bean.getData().getIndent_id()));
                break;
        }
    }

    /**
     * Created only when the status is "-7"; onClick dismisses it after a refund request succeeds.
     */
    PopupWindow pop;

    private void initPopWindow() {
        // The popup layout is inflated without a parent and passed through the screen-scaling
        // helper before it is used as the popup content.
        View popView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_reason, null));
        // The popup is full width, as tall as its content, and focusable (the last constructor
        // argument).
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initView(popView);

        // Whichever way the popup closes, this restores the window to full opacity and undoes the
        // dimming below.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Dims the activity window to half opacity while the popup is shown.
        setBackgroundAlpha(0.5f);
        pop.setBackgroundDrawable(new ColorDrawable());
        // Outside touches are turned off, so the popup stays open until a request succeeds or it
        // is dismissed another way.
        pop.setOutsideTouchable(false);
        pop.setTouchable(true);
        pop.setFocusable(true);
        // The popup is shown at the bottom centre of the window, anchored via titleView only to
        // reach the window token.
        pop.setAnimationStyle(R.style.pop_animation);
        //显示在那个布局的什么位置
        pop.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes; 1f is fully
     * opaque and 0.5f is half transparent.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * These popup views are assigned in initView each time the popup is built.
     */
    protected TextView textReason;
    protected TextView textExplain;
    protected TextView popRefuse;
    protected TextView popConfirm;

    /**
     * Must run after bean is set. It prefixes the labels to the refund reason and explanation, and
     * makes this activity the listener for both popup buttons.
     */
    private void initView(View view) {
        textReason = view.findViewById(R.id.text_reason);
        textExplain = view.findViewById(R.id.text_explain);
        popRefuse = view.findViewById(R.id.pop_refuse);
        popConfirm = view.findViewById(R.id.pop_confirm);

        textReason.setText("原因 : " + bean.getData().getRefund_reason());
        textExplain.setText("说明 : " + bean.getData().getRefund_explain());
        popRefuse.setOnClickListener(this);
        popConfirm.setOnClickListener(this);
    }

    /**
     * Both branches post a refund decision for the indent in bean. On success they toast the
     * server's content, close the popup (which restores the window alpha) and finish the screen.
     * Without success the popup stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_refuse:
                // Sends the refusal of the user's refund request.
                new RefuseRefundPost(BaseApplication.basePreferences.getUserID(), bean.getData().getIndent_id(), new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String content) throws Exception {
                        super.onSuccess(toast, type, content);
                        showToast(content);
                        pop.dismiss();
                        finish();
                    }
                }).execute(this);
                break;
            case R.id.pop_confirm:
                // Sends the approval of the user's refund request.
                new AgreeRefundPost(BaseApplication.basePreferences.getUserID(), bean.getData().getIndent_id(), new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String content) throws Exception {
                        super.onSuccess(toast, type, content);
                        showToast(content);
                        pop.dismiss();
                        finish();
                    }
                }).execute(this);
                break;
        }
    }
}

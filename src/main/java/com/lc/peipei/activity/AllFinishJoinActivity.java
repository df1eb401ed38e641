/*
 * Order-details screen for a finished order. It loads one order by the id passed in the intent and
 * fills the user, price, category, time, note and rating views from the response. The response is
 * also kept in a field so the contact button can open a one-to-one chat with that order's user.
 * Data flows one way, from the intent extra to the request, then to the success callback, then
 * into the views and the stored bean. The click handler only reads that stored bean.
 */
package com.lc.peipei.activity;

import android.os.Bundle;

import java.math.BigDecimal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.IndentDetailsBean;
import com.lc.peipei.conn.IndentDetailsAsyPost;
import com.lc.peipei.utils.STRUtils;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.StringUtil;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.zcx.helper.http.AsyCallBack;

public class AllFinishJoinActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.contact_user)
    TextView contactUser;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.category_icon)
    SimpleDraweeView categoryIcon;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.time_num_unit)
    TextView timeNumUnit;
    @Bind(R.id.remark_text)
    TextView remarkText;
    @Bind(R.id.star1)
    ImageView star1;
    @Bind(R.id.star2)
    ImageView star2;
    @Bind(R.id.star3)
    ImageView star3;
    @Bind(R.id.star4)
    ImageView star4;
    @Bind(R.id.star5)
    ImageView star5;
    @Bind(R.id.comment_content)
    TextView commentContent;
    /**
     * Null until the details request succeeds. onViewClicked checks for this so a tap before
     * loading does nothing.
     */
    IndentDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_finish_join);
        ButterKnife.bind(this);
        initTitle(titleView, "接单详情");
        initData();
    }

    /**
     * Without an "indent_id" extra no request is sent, and the screen keeps the layout's default
     * contents. The request passes the stored user id, that order id and the fixed argument "2",
     * and execute(this) starts it.
     */
    private void initData() {
        if (getIntent().hasExtra("indent_id")) {
            new IndentDetailsAsyPost(BaseApplication.basePreferences.getUserID(), getIntent().getStringExtra("indent_id"), "2", new AsyCallBack<IndentDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, IndentDetailsBean indentDetails) throws Exception {
                    super.onSuccess(toast, type, indentDetails);
                    // The bean is stored before any view is filled. If a later line throws, such
                    // as the amount parsing below, the contact button still has the user id it
                    // needs.
                    bean = indentDetails;
                    userAvatar.setImageURI(indentDetails.getData().getAvatar());
                    userName.setText(indentDetails.getData().getNickname());
                    // The headline amount is the total minus the service fee, e.g. "100" and "5"
                    // give 95, shown as "95元". A null or non-numeric value throws here, before
                    // any later view is filled.
                    BigDecimal mTotal = new BigDecimal(indentDetails.getData().getTotal()).subtract(new BigDecimal(indentDetails.getData().getPrice_service()));
                    totalPrice.setText(mTotal.toPlainString() + "元");
                    // These two lines show the total and the service fee exactly as received, with
                    // no parsing. The fee line adds a leading minus sign to the received text.
                    orderPrice.setText("订单金额：         " + indentDetails.getData().getTotal() + "元");
                    servicePrice.setText("平台交易费：       -" + indentDetails.getData().getPrice_service() + "元");
                    categoryIcon.setImageURI(indentDetails.getData().getIcon());
                    categoryName.setText(indentDetails.getData().getCategory_name());
                    // Builds the formatted date, two spaces, the number, one space and the unit.
                    // For example, number "2" with unit "h" ends in "  2 h".
                    timeNumUnit.setText(StringUtil.getCustomDate(indentDetails.getData().getTime(), "MM月dd日 HH:mm") + "  " + indentDetails.getData().getNumber() + " " + indentDetails.getData().getUnit());
                    // A note of "" hides the remark line completely instead of showing an empty
                    // label. A null note would throw here, because equals is called on the note
                    // itself.
                    if (!indentDetails.getData().getNote().equals("")) {
                        remarkText.setText("备注：" + indentDetails.getData().getNote());
                    } else {
                        remarkText.setVisibility(View.GONE);
                    }
                    // Hands the rating grade and the five star views, in order, to
                    // STRUtils.setStar.
                    STRUtils.setStar(indentDetails.getData().getBack_grade(), star1, star2, star3, star4, star5);
                    commentContent.setText(indentDetails.getData().getBack_content());
                }
            }).execute(this);
        }
    }

    /**
     * Reached through the debounced listener that the binder attaches to the contact view. It
     * opens a C2C chat with the order's user id from the stored response.
     */
    @OnClick(R.id.contact_user)
    public void onViewClicked() {
        if (bean != null) {
            ChatActivity.navToChat(context, bean.getData().getUser_id(), TIMConversationType.C2C);
        }
    }
}

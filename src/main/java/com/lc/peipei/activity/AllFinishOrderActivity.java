/*
 * Shows the details of one finished order. onCreate inflates the layout, binds the views and sets
 * the title. When the launching intent carries an order id, it posts a details request whose
 * success callback fills every view from the returned bean. The bean is kept in a field so the
 * click handler can later read the other user's id; until the response arrives that field is null
 * and the contact button does nothing. The look row shows or hides a price breakdown panel and
 * swaps its arrow icon to match.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AllFinishOrderActivity extends BaseActivity {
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
    @Bind(R.id.look_arrow)
    ImageView lookArrow;
    @Bind(R.id.look_layout)
    LinearLayout lookLayout;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.price_container)
    LinearLayout priceContainer;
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
    @Bind(R.id.tag_label)
    TagFlowLayout tagLabel;
    @Bind(R.id.comment_content)
    TextView commentContent;
    /**
     * Null until the details request succeeds. It is set in the callback and read by
     * onViewClicked.
     */
    IndentDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_finish_order);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; initData relies on these fields being set.
        ButterKnife.bind(this);
        initTitle(titleView, "订单详情");
        initData();
    }

    private void initData() {
        // Without this extra no request is made, and the screen keeps its layout defaults.
        if (getIntent().hasExtra("indent_id")) {
            // All view updates happen in onSuccess, so a request that does not succeed leaves
            // every view as inflated.
            new IndentDetailsAsyPost(BaseApplication.basePreferences.getUserID(), getIntent().getStringExtra("indent_id"), "1", new AsyCallBack<IndentDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, IndentDetailsBean b) throws Exception {
                    super.onSuccess(toast, type, b);
                    bean = b;
                    userAvatar.setImageURI(b.getData().getAvatar());
                    userName.setText(b.getData().getNickname());
                    // Example: a pay_total of 88 is shown as "88元".
                    totalPrice.setText(b.getData().getPay_total() + "元");
                    orderPrice.setText("订单金额：       " + b.getData().getTotal() + "元");
                    // The service price row is always hidden on this screen, so the expandable
                    // panel shows only the order amount line.
                    servicePrice.setVisibility(View.GONE);

                    categoryIcon.setImageURI(b.getData().getIcon());
                    categoryName.setText(b.getData().getCategory_name());
                    // Builds the formatted date, then two spaces, then the number and unit
                    // separated by one space.
                    timeNumUnit.setText(StringUtil.getCustomDate(b.getData().getTime(), "MM月dd日 HH:mm") + "  " + b.getData().getNumber() + " " + b.getData().getUnit());
                    // An empty note hides the row instead of showing the bare prefix.
                    if (!b.getData().getNote().equals("")) {
                        remarkText.setText("备注：" + b.getData().getNote());
                    } else {
                        remarkText.setVisibility(View.GONE);
                    }
                    STRUtils.setStar(b.getData().getGrade(), star1, star2, star3, star4, star5);
                    commentContent.setText(b.getData().getContent());
                    // "".split(",") returns one empty element, so the explicit empty check is what
                    // yields no tags rather than one blank tag. Example: "a,b" gives two tags.
                    String[] strings = b.getData().getLabel().equals("") ? new String[0] : b.getData().getLabel().split(",");
                    tagLabel.setAdapter(new TagAdapter<String>(strings) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView textView = new TextView(activity);
                            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the helper's scaled size is
                            // applied as raw pixels.
                            textView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(26));
                            textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                            ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
                            ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
                            textView.setGravity(Gravity.CENTER);
                            textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.label_border));
                            textView.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                            textView.setText(o);
                            return textView;
                        }
                    });
                }
            }).execute(this);
        }
    }

    @OnClick({R.id.contact_user, R.id.look_layout})
    public void onViewClicked(View view) {
        // Both bound ids arrive through this one method; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.contact_user:
                // This guard covers taps made before the details response has arrived.
                if (bean != null) {
                    // Opens a one-to-one (C2C) conversation with the user id from the order data.
                    ChatActivity.navToChat(context, bean.getData().getUser_id(), TIMConversationType.C2C);
                }
                break;
            case R.id.look_layout:
                // The panel's own visibility is the only toggle state: the arrow points down when
                // the panel is hidden and up when it is shown.
                if (priceContainer.getVisibility() == View.VISIBLE) {
                    priceContainer.setVisibility(View.GONE);
                    lookArrow.setImageResource(R.mipmap.arrow_down2);
                } else {
                    priceContainer.setVisibility(View.VISIBLE);
                    lookArrow.setImageResource(R.mipmap.arrow_up);
                }
                break;
        }
    }
}

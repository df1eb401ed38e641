/*
 * Shows an order summary from the intent extras, then pays the order from the balance with
 * AccountPayAsyPost, using the user ID and order number. The button is disabled while the request
 * is in flight. Success opens the order center and closes this screen; failure shows the message
 * and enables the button again.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.SignOrderBean;
import com.lc.peipei.conn.AccountPayAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * Pays a placed order from the account balance. Extras: "order_no", "pay_total" (Strings) and
 * "signOrderBean" (the god, category, unit price and count shown above the total).
 */
public class PayActivity extends BaseActivity {

    TitleView titleView;
    SimpleDraweeView avatar;
    TextView userName;
    TextView categoryName;
    TextView priceText;
    TextView payTotal;
    Button button;

    private String orderNo;

    /**
     * Built in onCreate rather than at field setup, because it needs orderNo from the intent.
     */
    AccountPayAsyPost accountPayAsyPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        titleView = (TitleView) findViewById(R.id.title_view);
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        userName = (TextView) findViewById(R.id.user_name);
        categoryName = (TextView) findViewById(R.id.category_name);
        priceText = (TextView) findViewById(R.id.price_text);
        payTotal = (TextView) findViewById(R.id.pay_total);
        button = (Button) findViewById(R.id.button);
        initTitle(titleView, "支付订单");

        orderNo = getIntent().getStringExtra("order_no");
        // The caller must supply this extra; its fields are read right away, with no null check.
        SignOrderBean signOrderBean = (SignOrderBean) getIntent().getSerializableExtra("signOrderBean");
        avatar.setImageURI(signOrderBean.avatar);
        userName.setText(signOrderBean.user_name);
        categoryName.setText(signOrderBean.category_name);
        // With price "50", unit "小时" and num 2, the line reads "50元/小时 ×2".
        priceText.setText(signOrderBean.category_price + "元/" + signOrderBean.unit + " ×" + signOrderBean.num);
        // The total is only displayed; the pay request sends just the user ID and the order
        // number.
        payTotal.setText("￥" + getIntent().getStringExtra("pay_total"));

        accountPayAsyPost = new AccountPayAsyPost(BaseApplication.basePreferences.getUserID(), orderNo, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                showToast(s);
                // On success the order center opens and this screen finishes, so Back does not
                // return to a paid order.
                startVerifyActivity(OrderCenterActivity.class);
                finish();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showToast(toast);
                // Enables the button again so the user can retry after a failed payment.
                button.setClickable(true);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first means a second tap cannot send another payment while
                // this one is in flight.
                button.setClickable(false);
                accountPayAsyPost.execute(PayActivity.this);
            }
        });
    }
}

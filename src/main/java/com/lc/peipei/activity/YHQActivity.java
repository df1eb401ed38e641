/*
 * Shows the user's coupons in one of two ways. Opened with a "yhqBean" extra, it lists the coupons
 * passed in and returns the tapped one to the caller. Opened without it, it shows two tabs,
 * current and history, each loaded from the server, plus a field for redeeming a code. The type
 * field records the active tab. Tab handlers set it before requesting, and each reply checks it,
 * so a late reply for the other tab does not replace the list.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.YHQAdapter;
import com.lc.peipei.bean.YHQBean;
import com.lc.peipei.conn.CouponExchangePost;
import com.lc.peipei.conn.CouponGetAsyPost;
import com.lc.peipei.conn.CouponHistoryPost;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.zcx.helper.http.AsyCallBack;

public class YHQActivity extends BaseActivity {
    /**
     * Created on first use and reused for later loads, so the user id is read only once.
     */
    CouponGetAsyPost couponGetAsyPost;
    CouponHistoryPost historyPost;

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.new_yhq)
    TextView newYhq;
    @Bind(R.id.old_yhq)
    TextView oldYhq;
    @Bind(R.id.help)
    LinearLayout help;
    @Bind(R.id.exchange_num)
    EditText exchangeNum;
    @Bind(R.id.exchange_btn)
    TextView exchangeBtn;
    @Bind(R.id.exchange_layout)
    LinearLayout exchangeLayout;
    @Bind(R.id.yhq_list)
    RecyclerView yhqList;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_linear)
    LinearLayout titleLinear;

    /**
     * Set only in picker mode, from the intent extra.
     */
    YHQBean yhqBean;
    /**
     * 1：当前优惠券
     * 2：历史优惠券
     */
    String type;
    YHQAdapter yhqAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhq);
        ButterKnife.bind(this);
        yhqList.setLayoutManager(new LinearLayoutManager(this));
        yhqList.addItemDecoration(new MyItemDecoration(20, 0, 20, 20));
        // Picker mode hides the tabs and the exchange row and builds the adapter with "1"
        // directly. The type field stays null here, but no tab request is started, so the reply
        // guards never run.
        if (getIntent().hasExtra("yhqBean")) {
            titleLinear.setVisibility(View.GONE);
            exchangeLayout.setVisibility(View.GONE);
            titleText.setText("可用优惠券");
            yhqBean = (YHQBean) getIntent().getSerializableExtra("yhqBean");
            yhqAdapter = new YHQAdapter(this, yhqBean.getData().getData(), "1");
            yhqAdapter.setOnItemClickedListener(onItemClickedListener);
            yhqList.setAdapter(yhqAdapter);
        } else {
            // Browse mode opens on the current tab by running its click handler, which styles the
            // tabs and starts the load.
            onViewClicked(newYhq);
        }
    }

    /**
     * Used only in picker mode. It returns the tapped coupon's id and minus value under result
     * code 300 and closes the screen; position i indexes the adapter attached in onCreate.
     */
    EAdapter.OnItemClickedListener onItemClickedListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int i) {
            setResult(300, new Intent().putExtra("coupon_id", yhqAdapter.get(i).getCoupon_id())
                    .putExtra("coupon_minus", yhqAdapter.get(i).getMinus()));
            finish();
        }
    };

    private void yhqGet() {
        // The request is made once and reused; each execute call sends it again.
        if (couponGetAsyPost == null) {
            couponGetAsyPost = new CouponGetAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<YHQBean>() {
                @Override
                public void onSuccess(String toast, int type, YHQBean yhqBean) throws Exception {
                    super.onSuccess(toast, type, yhqBean);
                    // A response that arrives after a switch to the history tab is dropped. A new
                    // adapter is made for each response. No item listener is set here.
                    if (!"1".equals(YHQActivity.this.type)) {
                        return;
                    }
                    yhqAdapter = new YHQAdapter(YHQActivity.this, yhqBean.getData().getData(), YHQActivity.this.type);
                    yhqList.setAdapter(yhqAdapter);
                }
            });
        }
        couponGetAsyPost.execute(this);
    }

    private void historyGet() {
        if (historyPost == null) {
            historyPost = new CouponHistoryPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<YHQBean>() {
                @Override
                public void onSuccess(String toast, int type, YHQBean yhqBean) throws Exception {
                    super.onSuccess(toast, type, yhqBean);
                    // Same guard as in yhqGet, here keeping a reply only while the history tab
                    // ("2") is shown.
                    if (!"2".equals(YHQActivity.this.type)) {
                        return;
                    }
                    yhqAdapter = new YHQAdapter(YHQActivity.this, yhqBean.getData().getData(), YHQActivity.this.type);
                    yhqList.setAdapter(yhqAdapter);
                }
            });
        }
        historyPost.execute(this);
    }

    @OnClick({R.id.back, R.id.new_yhq, R.id.old_yhq, R.id.help, R.id.exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.new_yhq:
                // The type and styling change before the request goes out, so the reply's guard
                // compares against the tab now on screen.
                newYHQ("1");
                yhqGet();
                break;
            case R.id.old_yhq:
                oldYHQ("2");
                historyGet();
                break;
            case R.id.help:
                // Only shows a toast; no rules screen is opened.
                showToast("规则");
                break;
            case R.id.exchange_btn:
                if (getText(exchangeNum).equals("")) {
                    showToast("请输入兑换码");
                } else {
                    // A new request is made for each tap, unlike the cached tab requests. On
                    // success the field is cleared and the current tab is reselected, which
                    // reloads it. On failure the typed code stays for editing.
                    new CouponExchangePost(BaseApplication.basePreferences.getUserID(), getText(exchangeNum), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            showToast(toast);
                            exchangeNum.setText("");
                            onViewClicked(newYhq);
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                        }
                    }).execute(this);
                }
        }
    }

    private void newYHQ(String type) {
        this.type = type;
        // Swaps the two tabs' background drawables and text colours to mark the current tab, and
        // shows the exchange row, which belongs only to this tab.
        newYhq.setBackgroundResource(R.drawable.yhq_left_1);
        newYhq.setTextColor(getResources().getColor(R.color.theme_blue));
        oldYhq.setBackgroundResource(R.drawable.yhq_right_2);
        oldYhq.setTextColor(getResources().getColor(R.color.white));
        exchangeLayout.setVisibility(View.VISIBLE);
    }

    private void oldYHQ(String type) {
        this.type = type;
        // Mirror of newYHQ with the drawables swapped. Hiding the exchange row means codes can be
        // redeemed only from the current tab.
        newYhq.setBackgroundResource(R.drawable.yhq_left_2);
        newYhq.setTextColor(getResources().getColor(R.color.white));
        oldYhq.setBackgroundResource(R.drawable.yhq_right_1);
        oldYhq.setTextColor(getResources().getColor(R.color.theme_blue));
        exchangeLayout.setVisibility(View.GONE);
    }
}

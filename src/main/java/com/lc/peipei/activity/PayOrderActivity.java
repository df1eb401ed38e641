/*
 * Fetches the orders dispatched to this user once when the screen is created and shows them
 * through PayGetAdapter, which decides from each row's status whether tapping it enters the room.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.PayGetAdapter;
import com.lc.peipei.bean.PayGetBean;
import com.lc.peipei.conn.PayGetPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * The dispatch center: orders dispatched from chat rooms to this user. A row whose dispatch is
 * still open ("1") takes the user into its room.
 */
public class PayOrderActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView payList;

    /**
     * The user ID is read from preferences when this activity object is constructed.
     */
    PayGetPost payGetPost = new PayGetPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<PayGetBean>() {
        @Override
        public void onSuccess(String toast, int type, PayGetBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            payList.setAdapter(new PayGetAdapter(PayOrderActivity.this, bean.getData()));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        titleView = (TitleView) findViewById(R.id.title_view);
        payList = (RecyclerView) findViewById(R.id.pay_list);
        initTitle(titleView, "派单中心");
        payList.setLayoutManager(new LinearLayoutManager(this));
        // The only fetch; the list is not reloaded when the user returns from a room.
        payGetPost.execute(this);
    }
}

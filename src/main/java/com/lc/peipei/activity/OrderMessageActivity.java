/*
 * Lists the current user's order messages. onCreate binds the views, sets up a vertical list with
 * item spacing, and sends a request for the user's messages. Each successful response installs a
 * fresh adapter over the returned items. The request object is kept in a field so onRestart can
 * send it again when the user returns to this screen, refreshing the list.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.OrderMessageAdapter;
import com.lc.peipei.bean.OrderMessageBean;
import com.lc.peipei.conn.IndentAdvicesAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class OrderMessageActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.order_msg_list)
    RecyclerView orderMsgList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        ButterKnife.bind(this);
        initTitle(titleView, "订单消息");

        orderMsgList.setLayoutManager(new LinearLayoutManager(this));
        orderMsgList.addItemDecoration(new MyItemDecoration(20, 10, 20, 10));

        initData();
    }

    /**
     * Created once in initData and reused by onRestart; onCreate always sets it before any restart
     * can happen.
     */
    IndentAdvicesAsyPost indentAdvicesPost;

    private void initData() {
        indentAdvicesPost = new IndentAdvicesAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<OrderMessageBean>() {
            @Override
            public void onSuccess(String toast, int type, OrderMessageBean orderMessageBean) throws Exception {
                super.onSuccess(toast, type, orderMessageBean);
                // Each success replaces the adapter instead of updating the old one; the nested
                // getData().getData() unwraps the response down to the message list.
                orderMsgList.setAdapter(new OrderMessageAdapter(OrderMessageActivity.this, orderMessageBean.getData().getData()));
            }
        });
        indentAdvicesPost.execute(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-sends the same request, so the callback from initData runs again and resets the
        // adapter.
        indentAdvicesPost.execute(this);
    }
}

/*
 * A tab with two buttons. Sending an order first asks the server for the user's send status, then
 * opens either the order map or the waiting screen, passing send_id and time either way. The other
 * button opens the order center directly.
 */
package com.lc.peipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.HomeMapOrderActivity;
import com.lc.peipei.activity.OrderCenterActivity;
import com.lc.peipei.activity.WaitingGodsActivity;
import com.lc.peipei.conn.SendStatusAsyPost;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;

/**
 * The "我要付单" tab: send an order to the gods nearby (or return to the one still waiting), or
 * look at my orders.
 */
public class PayoutFragment extends AppV4Fragment implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return R.layout.fragment_payout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both buttons share this fragment's onClick, which switches on the view id.
        getView().findViewById(R.id.send_order).setOnClickListener(this);
        getView().findViewById(R.id.my_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_order:
                // A sent order still waiting (time left) goes back to its waiting screen.
                new SendStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<SendStatusAsyPost.SendStatusInfo>() {
                    @Override
                    public void onSuccess(String toast, int type, SendStatusAsyPost.SendStatusInfo info) throws Exception {
                        super.onSuccess(toast, type, info);
                        // A time of 0 starts a new order on HomeMapOrderActivity; any other value,
                        // such as 90, opens WaitingGodsActivity with that time and the send_id.
                        // Nothing opens if the request fails, since only onSuccess acts.
                        startVerifyActivity(info.time == 0 ? HomeMapOrderActivity.class : WaitingGodsActivity.class, new Intent()
                                .putExtra("send_id", info.send_id)
                                .putExtra("time", info.time));
                    }
                }).execute(getActivity());
                break;
            case R.id.my_order:
                startVerifyActivity(OrderCenterActivity.class);
                break;
        }
    }
}

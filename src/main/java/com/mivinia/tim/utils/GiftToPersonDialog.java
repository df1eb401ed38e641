/*
 * Shows a centered dialog with a three-column grid of gifts and sends the chosen gift to a user.
 * onCreate loads the layout and wires the views, then starts the gift-list request. That request's
 * success callback shows the diamond balance and creates the adapter, which holds the current
 * selection. The confirm button runs check() to confirm a gift is selected and the balance covers
 * its total, then posts a send request whose end callback closes the dialog.
 */
package com.mivinia.tim.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarel.xlibrary.bean.PayGiftBean;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.mivinia.ntim.R;
import com.mivinia.tim.adapter.GiftToPersonAdapter;
import com.mivinia.tim.net.GiftChatGetAsyPost;
import com.mivinia.tim.net.SendGiftPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public class GiftToPersonDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private GiftToPersonAdapter adapter;
    protected RecyclerView giftList;
    protected TextView haveDiamond;
    protected LinearLayout goCharge;
    protected Button confirm;
    /**
     * Sent with both the gift-list request and the send request, while service_id goes only with
     * the send.
     */
    private String user_id;
    private String service_id;

    public GiftToPersonDialog(@NonNull Activity activity, String user_id, String service_id) {
        super(activity,R.style.STDialog2);
        this.activity = activity;
        this.user_id = user_id;
        this.service_id = service_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift2);
        initView();
        giftList.setLayoutManager(new GridLayoutManager(activity, 3));
        giftList.addItemDecoration(new MyItemDecoration(10, 10, 10, 10));
        // The request object is built in a field initializer, which runs before the constructor
        // body stores user_id, so the id has to be copied in here before execute.
        giftGetAsyPost.user_id = user_id;
        giftGetAsyPost.execute(activity);
    }

    private void initView() {
        giftList = (RecyclerView) findViewById(R.id.gift_list);
        haveDiamond = (TextView) findViewById(R.id.have_diamond);
        goCharge = (LinearLayout) findViewById(R.id.go_charge);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        goCharge.setOnClickListener(this);
    }

    /**
     * Returns an empty string when sending may go ahead, otherwise the message to toast. A null
     * adapter means the gift list never loaded, so the dialog also closes. With a balance of 50, a
     * gift totalling 80 gives the recharge message, while a total of exactly 50 passes.
     */
    private String check() {
        if (adapter == null) {
            this.dismiss();
            return "请选择您想要送的礼物~";
        }

        if (adapter.getBean() == null) {
            return "请选择您想要送的礼物~";
        }

        // The balance is read back from the text that the gift-list callback wrote, so it is only
        // a number after that callback has run.
        int diamond = Integer.parseInt(haveDiamond.getText().toString());
        int total = Integer.parseInt(adapter.getBean().getTotal());

        if (total > diamond) {
            return "钻石数量不足,请充值.";
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog closes, and the key still goes on to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Overriding this sends onCreate's layout through the scaling helper before it becomes the
        // window content. The window is centered first.
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            String uc = check();
            // The empty string from check() is the only signal to send. Any other value is shown
            // as a toast and nothing is posted.
            if (!uc.equals("")) {
                UtilToast.show(uc);
            } else {
                // Sends the id of the gift currently selected in the adapter. check() has already
                // made sure the adapter and the selection are not null.
                new SendGiftPost(user_id, service_id, adapter.getBean().getId(), "1", new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String t) throws Exception {
                        super.onSuccess(toast, type, t);
                        UtilToast.show("赠送成功");
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        UtilToast.show(toast);
                    }

                    @Override
                    public void onEnd(String toast, int type) throws Exception {
                        super.onEnd(toast, type);
                        // Closing here, rather than in onSuccess, also closes the dialog after a
                        // failure toast.
                        GiftToPersonDialog.this.dismiss();
                    }
                }).execute(activity);
            }
        }
    }

    /**
     * The user id is left empty here and filled in by onCreate. The callback stores the new
     * adapter in the field so that check() and onClick can read the selected gift.
     */
    GiftChatGetAsyPost giftGetAsyPost = new GiftChatGetAsyPost("", "4", new AsyCallBack<PayGiftBean>() {
        @Override
        public void onSuccess(String toast, int type, PayGiftBean payGiftBean) throws Exception {
            super.onSuccess(toast, type, payGiftBean);
            haveDiamond.setText(payGiftBean.getDiamonds() + "");
            giftList.setAdapter(adapter = new GiftToPersonAdapter(activity, payGiftBean.getData()));
        }
    });
}

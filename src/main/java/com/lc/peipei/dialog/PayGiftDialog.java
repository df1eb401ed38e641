/*
 * Lets the user pick a gift from a grid and send it to the item identified by dynamic_id, paying
 * in diamonds. onCreate binds the views, sets up a three-column grid and starts giftGetAsyPost,
 * whose success fills in the diamond balance and creates the adapter. Confirm runs check against
 * that balance and the selected gift's total, then posts SetGiftAsyPost. On success it shows a
 * toast and broadcasts a RefreshGiftEvent carrying the construction-time position, and the
 * request's onEnd closes the dialog; recharge opens the diamond charge screen and closes.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.DiamondChargeActivity;
import com.lc.peipei.adapter.PayGiftAdapter;
import com.lc.peipei.conn.GiftGetAsyPost;
import com.lc.peipei.conn.SetGiftAsyPost;
import com.lc.peipei.event.RefreshGiftEvent;
import com.torsarel.xlibrary.bean.PayGiftBean;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;

public class PayGiftDialog extends Dialog {
    private Activity activity;
    private String dynamic_id;
    private int position;

    /**
     * Lets a caller retarget an existing dialog; the id is read only when confirm sends the gift.
     */
    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public PayGiftDialog(@NonNull Activity activity, String dynamic_id, int position) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        this.dynamic_id = dynamic_id;
        this.position = position;
    }

    @Bind(R.id.gift_list)
    RecyclerView giftList;
    @Bind(R.id.have_diamond)
    TextView haveDiamond;
    @Bind(R.id.go_charge)
    LinearLayout goCharge;
    @Bind(R.id.confirm)
    Button confirm;

    private PayGiftAdapter adapter;
    /**
     * Built when the dialog object is constructed, so the user ID is read then; the request itself
     * runs only from onCreate. adapter stays null until this callback runs, which check relies on.
     */
    GiftGetAsyPost giftGetAsyPost = new GiftGetAsyPost(BaseApplication.basePreferences.getUserID(), "1", new AsyCallBack<PayGiftBean>() {
        @Override
        public void onSuccess(String toast, int type, PayGiftBean payGiftBean) throws Exception {
            super.onSuccess(toast, type, payGiftBean);
            // The balance is kept only as the TextView's text; check parses it back to an int.
            haveDiamond.setText(payGiftBean.getDiamonds() + "");
            giftList.setAdapter(adapter = new PayGiftAdapter(activity, payGiftBean.getData()));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);
        ButterKnife.bind(this);
        giftList.setLayoutManager(new GridLayoutManager(activity, 3));
        giftList.addItemDecoration(new MyItemDecoration(10, 10, 10, 10));
        giftGetAsyPost.execute(activity);
    }

    @OnClick({R.id.go_charge, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_charge:
                //充值
                Intent it0 = new Intent(activity, DiamondChargeActivity.class);
                activity.startActivity(it0);
                dismiss();
                break;
            case R.id.confirm:
                String msg = check();
                // An empty string from check means every condition passed.
                if (!msg.equals("")) {
                    UtilToast.show(msg);
                } else {
                    new SetGiftAsyPost(dynamic_id, BaseApplication.basePreferences.getUserID(), adapter.getBean().getId(), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            UtilToast.show("赠送成功");
                            EventBus.getDefault().post(new RefreshGiftEvent(position));
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            UtilToast.show(toast);
                        }

                        @Override
                        public void onEnd(String toast, int type) throws Exception {
                            super.onEnd(toast, type);
                            dismiss();
                        }
                    }).execute(activity);
                }
                break;
        }
    }

    /**
     * Returns the message to toast, or "" when sending may proceed. With no adapter (gift list not
     * loaded yet) it also closes the dialog, and with no selected gift it asks for a choice.
     * Otherwise it compares costs: a balance of 50 and a gift total of "60" give the recharge
     * message, while a total of "50" passes, since only a strictly larger cost is refused.
     * Integer.parseInt throws NumberFormatException if either text is not a plain integer.
     */
    private String check() {
        if (adapter == null) {
            dismiss();
            return "请选择您想要送的礼物~";
        }
        if (adapter.getBean() == null)
            return "请选择您想要送的礼物~";
        int diamond = Integer.parseInt(haveDiamond.getText().toString());
        int dia = Integer.parseInt(adapter.getBean().getTotal());
        if (dia > diamond)
            return "钻石数量不足,请充值.";
        return "";
    }

    /**
     * Unbinding clears the bound view fields, so they must not be used after this runs.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }
}

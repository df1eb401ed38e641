/*
 * Shows a bottom popup that sums up one order entry from a WaitingGodsBean.DataBean: avatar, name,
 * age, sex, skill, time and the total price. On submit it posts the order to the server, and on
 * success it opens PayActivity with the returned order number and total, then finishes two earlier
 * activities. The constructor builds the window, fills the views and dims the activity window
 * right away, and only the dismiss listener restores full opacity. The class is itself the click
 * listener for the close and submit buttons and picks the action by view id.
 */
package com.lc.peipei.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.GodsQualificationActivity;
import com.lc.peipei.activity.PayActivity;
import com.lc.peipei.activity.WaitingGodsActivity;
import com.lc.peipei.bean.SignOrderBean;
import com.lc.peipei.bean.WaitingGodsBean;
import com.lc.peipei.conn.SetIndentAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public class PopWindowHelper implements View.OnClickListener {
    PopupWindow pop;
    Activity activity;
    protected View rootView;
    protected SimpleDraweeView popAvatar;
    protected TextView popName;
    protected TextView popSex;
    protected TextView popSkill;
    protected TextView popTime;
    protected TextView popPrice;
    ImageView close;
    Button submit_order;
    /**
     * May be null; initView then leaves the views unfilled.
     */
    WaitingGodsBean.DataBean wbean;//添加的订单对象

    public PopWindowHelper(Activity activity, WaitingGodsBean.DataBean wbean) {
        this.activity = activity;
        this.wbean = wbean;
        initPopWindw();
    }

    private void initPopWindw() {
        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_gods, null);
        View pop_view = ScaleScreenHelperFactory.getInstance().loadViewGroup(rootView);
        // Full width but only as tall as its content, which suits the bottom-sheet placement in
        // show().
        pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initView(pop_view);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5f dim set during construction, however the popup is closed.
                setBackgroundAlpha(1f);
            }
        });
        // Dimming happens when the helper is built, not in show(), so the activity is already dim
        // before the popup appears.
        setBackgroundAlpha(0.5f);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(false);
        pop.setTouchable(true);
        pop.setFocusable(true);
        // pop_animation is the enter/exit animation used when show() places the sheet at the
        // bottom.
        pop.setAnimationStyle(R.style.pop_animation);
    }


    /**
     * 显示popWindow
     */
    public void show(View asView) {
        // Gravity BOTTOM with CENTER_HORIZONTAL and zero offsets pins the sheet to the bottom
        // centre of the anchor's window; asView only supplies the window token.
        pop.showAtLocation(asView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // close and submit_order are the only views registered here; any other id falls through
        // doing nothing.
        switch (v.getId()) {
            case R.id.pop_close:
                pop.dismiss();
                break;
            case R.id.submit_order://提交订单
                submitOrder();
                break;
        }
    }

    /**
     * 提交订单数据到服务器
     */
    private void submitOrder() {
        //获取要提交订单的数据；
        SetIndentAsyPost indentAsyPost = new SetIndentAsyPost(wbean.getIndent_send_id(), BaseApplication.basePreferences.getUserID(),
                wbean.getUser_id(), wbean.getCategory_id(), ""
                , wbean.getIndent_number(), wbean.getTime()
                , "", "", new AsyCallBack<SetIndentAsyPost.SetIndentInfo>() {
            @Override
            public void onSuccess(String toast, int type, SetIndentAsyPost.SetIndentInfo info) throws Exception {
                super.onSuccess(toast, type, info);
                // The toast, the SignOrderBean and the PayActivity launch all run in this success
                // path only.
                UtilToast.show("提交成功");
                SignOrderBean signOrderBean = new SignOrderBean();
                signOrderBean.service_id = wbean.getUser_id();
                signOrderBean.category_id = wbean.getCategory_id();
                signOrderBean.avatar = wbean.getAvatar();
                signOrderBean.user_name = wbean.getNickname();
                signOrderBean.category_name = wbean.getCategory_name();
                signOrderBean.unit = "";
                // Parsing as float first accepts decimal strings, and the cast truncates: "2.5"
                // becomes 2 and "3" becomes 3.
                signOrderBean.num = (int) Float.parseFloat(wbean.getIndent_number());
                // The discount price is truncated the same way, so "19.9" becomes 19; the bean
                // keeps whole numbers only.
                signOrderBean.category_price = (int) Float.parseFloat(wbean.getDiscount_price());
                // order_no and pay_total come from the server response, not from the locally
                // computed total in initView.
                Intent intent = new Intent(activity, PayActivity.class)
                        .putExtra("order_no", info.order_no)
                        .putExtra("pay_total", info.pay_total)
                        .putExtra("signOrderBean", signOrderBean);
                activity.startActivity(intent);
                //关闭界面
                BaseApplication.INSTANCE.finishActivity(WaitingGodsActivity.class, GodsQualificationActivity.class);
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                //提交订单失败
            }
        });
        indentAsyPost.execute(this);
    }

    private void initView(View rootView) {
        popName = rootView.findViewById(R.id.pop_name);
        popSex = rootView.findViewById(R.id.pop_sex);
        popSkill = rootView.findViewById(R.id.pop_skill);
        popTime = rootView.findViewById(R.id.pop_time);
        popPrice = rootView.findViewById(R.id.pop_price);
        close = rootView.findViewById(R.id.pop_close);
        submit_order = rootView.findViewById(R.id.submit_order);
        // Both buttons share this helper as their listener and are told apart in onClick by id.
        submit_order.setOnClickListener(this);

        close.setOnClickListener(this);
        popAvatar = rootView.findViewById(R.id.pop_avatar);
        if (wbean != null) {
            //设置添加订单的数据
            popAvatar.setImageURI(wbean.getAvatar());//头像
            popName.setText(wbean.getNickname());//名字
            popSex.setText(wbean.getAge());//岁数
            // The same view carries the age as text and the sex as its background: "1" picks
            // boy_bg, any other value girl_bg.
            popSex.setBackgroundResource(wbean.getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);//性别
            // The total is discount price times count, so "20" and "3" give 60.0 and show as
            // "60.0"; a non-numeric string throws NumberFormatException during construction.
            float total = Float.parseFloat(wbean.getDiscount_price()) * Float.parseFloat(wbean.getIndent_number());
            popPrice.setText(total + "");//价格
            popSkill.setText(wbean.getCategory_name());//技能
            popTime.setText(wbean.getTime());

        }
    }
}

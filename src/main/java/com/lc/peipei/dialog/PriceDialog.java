/*
 * Lets the user pick a per-order price from a grid and one of three discounts, previews the
 * discounted amount, and on confirm posts a JoinSettingEvent with the given position, the chosen
 * price and a discount code. onCreate inflates the layout and then runs initView, which finds the
 * views by id. The price listener and the discount listener both update the shared price, dis and
 * discStr fields, then redraw the preview through setRealPrice. The dialog sits at the bottom of
 * the window, and closing it resets the price adapter.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.PriceDialogAdapter;
import com.lc.peipei.bean.JoinBean;
import com.lc.peipei.event.JoinSettingEvent;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 描述：单笔点单价格设置弹框
 */

public class PriceDialog extends Dialog {
    private Activity activity;
    private int position;
    private List<JoinBean.DataBean.QualificationsPriceBean> lists;

    /**
     * The three discount labels are added in the same order that onSelected maps indexes 0, 1 and
     * 2 to codes "10", "8" and "5", so the two lists must change together.
     */
    public PriceDialog(@NonNull Activity activity, int position, List<JoinBean.DataBean.QualificationsPriceBean> lists, int total_indent) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        this.lists = lists;
        this.position = position;
        this.total_indent = total_indent;
        discountLists = new ArrayList<>();
        discountLists.add("无折扣");
        discountLists.add("8折");
        discountLists.add("5折");
    }

    PriceDialogAdapter priceAdapter;
    RecyclerView priceFlow;
    TagFlowLayout disFlow;
    Button priceConfirm;
    TextView realPrice;
    /**
     * Zero means no price chosen yet; confirm refuses to post while it stays zero.
     */
    private double price = 0;
    /**
     * Multiplier applied to the price for the preview; it pairs with discount and discStr and
     * starts as no discount.
     */
    private double dis = 1;
    //选择的折扣
    private String discount = "10";
    private String discStr = "(已选无折扣)";
    /**
     * Shared with the adapter so a tapped price updates price and redraws the preview with the
     * current discount.
     */
    EAdapter.OnItemClickedListener onItemClicked = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // Parsed as a double, so a price "30" is later posted as "30.0".
            price = Double.parseDouble(priceAdapter.get(position).getPrice());
            setRealPrice(price, dis, discStr);
        }
    };

    private void initView() {
        priceFlow = (RecyclerView) findViewById(R.id.price_flow);
        disFlow = (TagFlowLayout) findViewById(R.id.dis_flow);
        priceConfirm = (Button) findViewById(R.id.price_confirm);
        realPrice = (TextView) findViewById(R.id.real_price);
        //价格列表
        priceFlow.setLayoutManager(new GridLayoutManager(activity, 4));
        ((SimpleItemAnimator) priceFlow.getItemAnimator()).setSupportsChangeAnimations(false);       //禁止刷新时的闪烁动画
        // The adapter receives the constructor's lists and total_indent; the grid shows four
        // prices per row.
        priceAdapter = new PriceDialogAdapter(activity, lists, total_indent);
        priceAdapter.setOnItemClickedListener(onItemClicked);
        priceFlow.setAdapter(priceAdapter);

        //折扣
        disFlow.setAdapter(new TagAdapter<String>(discountLists) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = getTextView();
                textView.setText(o);
                return textView;
            }
        });

        // An empty set (a tag tapped off) returns early, keeping the last discount; otherwise only
        // the first selected index is used.
        disFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() == 0)
                    return;
                Iterator<Integer> iterator = selectPosSet.iterator();
                switch (iterator.next()) {
                    case 0:
                        discount = "10";
                        dis = 1;
                        discStr = "(已选无折扣)";
                        break;
                    case 1:
                        discount = "8";
                        dis = 0.8;
                        discStr = "(已选8折)";
                        break;
                    case 2:
                        discount = "5";
                        dis = 0.5;
                        discStr = "(已选5折)";
                        break;
                }
                setRealPrice(price, dis, discStr);
            }
        });
        // The event carries an empty second argument, the price as text and the discount code such
        // as "8"; closing follows the post.
        priceConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (price == 0) {
                    UtilToast.show("请选择价格");
                } else if (discount.equals("")) {
                    UtilToast.show("请选择折扣");
                } else {
                    EventBus.getDefault().post(new JoinSettingEvent(position, "", price + "", discount));
                    dismiss();
                }
            }
        });
    }

    /**
     * Rounds the discounted amount up to a whole unit: price 33 with dis 0.8 gives 26.4, shown as
     * "27.0元" followed by disStr, while 33 with 0.5 gives 16.5, shown as "17.0元". Only the amount
     * part, up to f.length(), gets the larger scaled size.
     */
    private void setRealPrice(double price, double dis, String disStr) {
        double result = Math.ceil(price * dis);
        String f = (result + "元");
        SpannableString spannableString = new SpannableString(f + disStr);////两种设置大小不同的字体,达到部分字体的大小不一致
        spannableString.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(30)), 0, f.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        realPrice.setText(spannableString);
    }

    /**
     * Builds one discount tag with sizes scaled through the screen helper, centered text, and the
     * state-aware background and text color.
     */
    private TextView getTextView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
        textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
        textView.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(135));
        ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flowlayout_screen));
        textView.setTextColor(activity.getResources().getColorStateList(R.color.text_color));
        return textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price);
        initView();
    }

    /**
     * Besides closing, this resets the price adapter; the price, dis and discount fields are not
     * touched here.
     */
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
        priceAdapter.reset();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private int total_indent;
    private List<String> discountLists;

    /**
     * Same scaled inflation as the other dialogs, but pinned to the bottom of the window.
     */
    public void setContentView(int layoutResID) {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }
}

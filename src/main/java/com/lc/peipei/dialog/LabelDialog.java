/*
 * Shows qualification labels as tappable tags in a flow layout. On confirm it joins the names of
 * the selected tags with commas, posts them as a JoinSettingEvent on the default EventBus together
 * with the position given at construction, and closes. Each tag is a TextView built in code and
 * sized through the scale helper. initView must run before the adapter is set, because it is what
 * looks up flowLayout.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.JoinBean;
import com.lc.peipei.event.JoinSettingEvent;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LabelDialog extends Dialog {
    TagFlowLayout flowLayout;
    Button confirm;
    private Activity activity;
    /**
     * Passed unchanged as the first argument of the posted JoinSettingEvent; the getView parameter
     * of the same name shadows it inside the adapter.
     */
    private int position;
    private List<JoinBean.DataBean.QualificationsLabelBean> lists;
    /**
     * Stays empty until confirm; while it is still "", the next name goes in without a leading
     * comma.
     */
    private String label = "";

    public LabelDialog(@NonNull Activity activity, int position, List<JoinBean.DataBean.QualificationsLabelBean> lists) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        this.lists = lists;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_label);
        initView();
        flowLayout.setAdapter(new TagAdapter<JoinBean.DataBean.QualificationsLabelBean>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, JoinBean.DataBean.QualificationsLabelBean bean) {
                TextView textView = new TextView(activity);
                // The sizes 26 and 60 and the padding and margins pass through the scale helper,
                // so the resulting pixels depend on the screen; the text size is therefore set in
                // raw pixel units.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flowlayout_shap));
                textView.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                textView.setText(bean.getLabel_name());
                return textView;
            }
        });
    }

    private void initView() {
        flowLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With tags named A, B, C and indices 0 and 2 selected, label becomes "A" and then
                // "A,C"; with nothing selected it stays "" and that empty label is still posted.
                for (int i : flowLayout.getSelectedList()) {
                    if (label.equals("")) {
                        label = lists.get(i).getLabel_name();
                    } else {
                        label = label + "," + lists.get(i).getLabel_name();
                    }
                }
                Log.e("SelectListener", "label=" + label);
                // The two trailing arguments are always empty strings from this dialog.
                EventBus.getDefault().post(new JoinSettingEvent(position, label, "", ""));
                dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setContentView(int layoutResID) {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }
}

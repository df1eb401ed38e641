/*
 * Collects a refund request for an order. init reads the order id from the intent, fills a tag
 * layout with three fixed reasons and records the tapped reason in a field. The submit handler
 * sends the order id, the reason and the typed note, then shows the returned message and closes
 * the screen. While no reason has been chosen, submitting only shows a toast.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.ApplyRefundPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.tag_flow)
    TagFlowLayout tagFlow;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.submit_apply)
    Button submitApply;
    /**
     * Both default to empty. An empty reason is what onViewClicked treats as nothing chosen, and
     * an order id that is missing from the intent is still sent as empty.
     */
    String indent_id = "";
    String refund_reason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        initTitle(titleView, "申请退款原因");
        init();
    }

    private void init() {
        if (getIntent().hasExtra("indent_id")) {
            indent_id = getIntent().getStringExtra("indent_id");
        }
        // The same list backs the adapter and the click listener, so a tapped position maps
        // straight back to its reason string; it is final so the listener can capture it.
        final List<String> lists = new ArrayList<>();
        lists.add("还未履约");
        lists.add("迟到早退");
        lists.add("沟通问题");
        tagFlow.setAdapter(new TagAdapter<String>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = new TextView(ApplyRefundActivity.this);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size of 26 is applied as raw
                // pixels; height 60, padding 20 and margin 10 go through the same helper.
                textView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(26));
                textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_shap));
                textView.setTextColor(getResources().getColor(R.color.theme_blue));
                textView.setText(o);
                return textView;
            }
        });
        tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last tapped tag wins, and tapping never clears an earlier choice, so once a
                // reason is set it stays set.
                refund_reason = lists.get(position);
                return false;
            }
        });
    }

    @OnClick(R.id.submit_apply)
    public void onViewClicked() {
        if (refund_reason.equals("")) {
            showToast("请选择退款原因");
        } else {
            // getText comes from the base activity, and the note may be empty. Only onSuccess
            // shows the response string and finishes the activity, so if the request does not
            // succeed the screen stays open.
            new ApplyRefundPost(BaseApplication.basePreferences.getUserID(), indent_id, refund_reason, getText(editText), new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    showToast(s);
                    finish();
                }
            }).execute(this);
        }
    }
}

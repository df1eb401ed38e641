/*
 * Interest picker that fetches the interest list and shows each entry as a tag in a TagFlowLayout,
 * keeping a running count of the selected tags. On the title's right item it joins the selected
 * names with commas and saves them as the user's "interest" field. A successful save returns the
 * joined string to the caller with result code 77 and finishes. beanList is the shared state: tag
 * positions from the layout index straight into it, so it must hold the same items, in the same
 * order, that the adapter was given.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.InterestBean;
import com.lc.peipei.conn.InterestListAsyPost;
import com.lc.peipei.conn.UserModAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class InterestActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.interest_number)
    TextView interestNumber;
    @Bind(R.id.interest_flow)
    TagFlowLayout interestFlow;
    /**
     * Filled by getData and handed to the adapter, so positions reported by the flow layout map
     * directly to entries here.
     */
    List<InterestBean.DataBean> beanList = new ArrayList<>();
    /**
     * Holds the last comma-joined selection; submit's callback reads it again to build the result
     * intent.
     */
    String s = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ButterKnife.bind(this);
        initTitle(titleView, "兴趣", "保存");
        getData();
    }

    public void getData() {
        new InterestListAsyPost(new AsyCallBack<InterestBean>() {
            @Override
            public void onSuccess(String toast, int type, InterestBean interestBean) throws Exception {
                super.onSuccess(toast, type, interestBean);
                // initData runs only after the list arrives, so the select listener and save
                // handler are not attached until then; a failed fetch leaves the page without
                // tags.
                beanList.addAll(interestBean.getData());
                initData();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);

            }
        }).execute(this);
    }

    private void initData() {
        interestFlow.setAdapter(new TagAdapter<InterestBean.DataBean>(beanList) {
            @Override
            public View getView(FlowLayout parent, int position, InterestBean.DataBean o) {
                TextView textView = new TextView(InterestActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(80));
                textView.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_screen));
                textView.setTextColor(getResources().getColorStateList(R.color.text_color));
                textView.setText(o.getInterest_name());
                return textView;
            }
        });
        interestFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The label shows the selected count over 5, e.g. "(3/5)" when three tags are
                // chosen.
                interestNumber.setText("(" + selectPosSet.size() + "/5)");
            }
        });
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                try {
                    // The selected positions' toString has the form "[0, 2]", which JSONArray
                    // parses. With names A, B and C in beanList, that selection yields s = "A,C".
                    JSONArray arrays = new JSONArray(interestFlow.getSelectedList().toString());
                    // Reset before joining, so saving a second time after a failed request does
                    // not append to the old string.
                    s = "";
                    for (int i = 0; i < arrays.length(); i++) {
                        if (s.equals("")) {
                            s = beanList.get(arrays.getInt(i)).getInterest_name();
                        } else {
                            s = s + "," + beanList.get(arrays.getInt(i)).getInterest_name();
                        }
                    }
                    // An empty selection still submits, sending an empty string as the interest
                    // value.
                    submit("interest", s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private void submit(String key, String value) {
        new UserModAsyPost(BaseApplication.basePreferences.getUserID(), key, value, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String result) throws Exception {
                super.onSuccess(toast, type, result);
                // The caller must match result code 77; the extra carries the same string that was
                // saved.
                setResult(77, new Intent().putExtra("interest", s));
                finish();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showToast(toast);
            }
        }).execute(this);
    }
}

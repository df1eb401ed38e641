/*
 * Screen that lists comments under a row of tag filters, all filled with local placeholder data.
 * onCreate binds the views, sets the title, builds the tag row and then attaches a vertical list
 * adapter. The tag row comes from a fixed string list and the comment list from ten empty beans,
 * so no network or saved state is involved.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.AllCommentAdapter;
import com.lc.peipei.bean.AllCommentBean;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.comment_tag)
    TagFlowLayout commentTag;
    @Bind(R.id.comment_list)
    AppAdaptRecycler commentList;

    /**
     * ButterKnife.bind must run before initView and the list setup, because both read the bound
     * fields and would hit null otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
        initTitle(titleView, "全部评论");
        initView();
        // The layout manager gives the list one vertical column; the adapter receives the ten
        // beans from getLists.
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setHasFixedSize(true);
        commentList.setNestedScrollingEnabled(false);
        commentList.setAdapter(new AllCommentAdapter(this, getLists()));
    }

    /**
     * Builds the tag row from a hard-coded list of twelve labels. Duplicates are kept as separate
     * tags, so "oo" and "萝莉" each appear twice.
     */
    private void initView() {
        List<String> remarks = new ArrayList<>();
        remarks.add("全部");
        remarks.add("oo");
        remarks.add("萝莉");
        remarks.add("老司机带路请吃鸡");
        remarks.add("大吉大利,晚上吃鸡");
        remarks.add("666666");
        remarks.add("啦啦啦");
        remarks.add("oo");
        remarks.add("萝莉");
        remarks.add("老司机带路请吃鸡");
        remarks.add("大吉大利,晚上吃鸡");
        remarks.add("666666");
        commentTag.setAdapter(new TagAdapter<String>(remarks) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = new TextView(AllCommentActivity.this);
                // getSize returns an already screen-scaled value, so the unit is raw pixels; the
                // scaled height, padding and margins below use the same helper.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(tv, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 10, 10, 10, 10);
                tv.setGravity(Gravity.CENTER);
                // A long label stays on one line and is cut with an ellipsis at its end.
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_shap));
                tv.setTextColor(getResources().getColorStateList(R.color.white_color));
                tv.setText(o);
                return tv;
            }
        });
        // The listener only returns false and does nothing with the tapped tag or its position.
        commentTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                return false;
            }
        });
    }

    /**
     * Returns a new list of ten default-constructed beans on each call; onCreate calls it once for
     * the adapter.
     */
    public List<AllCommentBean> getLists() {
        List<AllCommentBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new AllCommentBean());
        }
        return list;
    }
}

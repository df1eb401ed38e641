/*
 * Builds a drop-down filter panel for one category, offering sex, qualification grade and price
 * choices, and posts the chosen values over EventBus when the user confirms. The constructor
 * inflates the views first and only then starts the request, so the recyclers and layouts already
 * exist when the callback fills them. A successful response fills the grade and price grids and
 * then the sex tags. Grade or price sections with no server data are hidden, and their adapters
 * stay null. The chosen sex is tracked in a field as tags are tapped, while grade and price are
 * read from their adapters only on confirm.
 */
package com.lc.peipei.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.adapter.FiltrateGradeAdapter;
import com.lc.peipei.adapter.FiltratePriceAdapter;
import com.lc.peipei.bean.CategoryFiltrateBean;
import com.lc.peipei.conn.CategoryFiltrateAsyPost;
import com.lc.peipei.event.FiltrateEvent;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFiltratePopHelper implements View.OnClickListener{

    Activity activity;
    private View popView;
    private PopupWindow popWindow;

    private String category_id;
    private CategoryFiltrateAsyPost post;

    protected TagFlowLayout sexFlow;
    protected TextView clear;
    protected TextView confirm;

    protected LinearLayout gradeLayout;
    protected LinearLayout priceLayout;

    protected AppAdaptRecycler gradeRecycler;
    protected AppAdaptRecycler priceRecycler;

    private FiltrateGradeAdapter gradeAdapter;
    private FiltratePriceAdapter priceAdapter;

    /**
     * Labels for the sex tags; their order is what the tag-click switch maps to request values.
     */
    List<String> sexLists;

    /**
     * Current sex filter value sent on confirm: "" for no filter, otherwise "2" or "1". It starts
     * empty, so confirming without tapping a tag sends no sex filter.
     */
    private String sex = "";

    public HomeFiltratePopHelper(Activity activity, String category_id) {
        this.activity = activity;
        this.category_id = category_id;
        initView();
        initData();
    }

    /**
     * Fires the filter-options request for category_id. All remaining setup happens in the success
     * callback, so nothing beyond the empty views is shown until the response arrives.
     */
    private void initData() {

        post = new CategoryFiltrateAsyPost(category_id, new AsyCallBack<CategoryFiltrateBean>() {

            @Override
            public void onSuccess(String toast, int type, CategoryFiltrateBean bean) throws Exception {
                super.onSuccess(toast, type,bean);
                // An "all" entry with an empty id is prepended and pre-selected. The grid
                // therefore starts on "all", and the server list shifts by one. For example, three
                // grades from the server become four grid cells.
                if(bean.getData().getQualifications_grade().size() != 0){
                    CategoryFiltrateBean.DataBean.QualificationsGradeBean b = new CategoryFiltrateBean.DataBean.QualificationsGradeBean();
                    b.setGrade_name("全部");
                    b.setQualifications_id("");
                    b.is_chose = true;
                    bean.getData().getQualifications_grade().add(0,b);
                    gradeAdapter = new FiltrateGradeAdapter(activity, bean.getData().getQualifications_grade());
                    gradeRecycler.setAdapter(gradeAdapter);
                }else{
                    // With no grades, the whole section is hidden and gradeAdapter stays null.
                    // onClick then leaves grade as "".
                    gradeLayout.setVisibility(View.GONE);
                }
                if(bean.getData().getQualifications_price().size() != 0){
                    CategoryFiltrateBean.DataBean.QualificationsPriceBean b = new CategoryFiltrateBean.DataBean.QualificationsPriceBean();
                    b.setQualifications_id("");
                    b.setCategory_id("");
                    b.setAstrict("");
                    b.setPrice("全部");
                    b.is_chose = true;
                    bean.getData().getQualifications_price().add(0,b);
                    priceAdapter = new FiltratePriceAdapter(activity, bean.getData().getQualifications_price());
                    priceRecycler.setAdapter(priceAdapter);
                }else {
                    priceLayout.setVisibility(View.GONE);
                }
                // The sex tags are only set up here, so if the request fails, sexFlow never gets
                // an adapter. The null check in onClick relies on that.
                initSexFlow();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        });

        post.execute(activity);
    }

    private void initView() {
        popView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_filtrate, null));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the full width and is as
        // tall as its content. The final true makes it focusable.
        popWindow = new PopupWindow(popView, -1, -2, true);
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setOutsideTouchable(false);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);

        sexFlow = (TagFlowLayout) popView.findViewById(R.id.sex_flow);
        clear = (TextView) popView.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        confirm = (TextView) popView.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        gradeLayout = (LinearLayout) popView.findViewById(R.id.grade_layout);
        priceLayout = (LinearLayout) popView.findViewById(R.id.price_layout);
        gradeRecycler = (AppAdaptRecycler) popView.findViewById(R.id.grade_recycler);
        priceRecycler = (AppAdaptRecycler) popView.findViewById(R.id.price_recycler);

        // Both grids use four columns. With the prepended "all" entry, three server values fill
        // exactly one row.
        gradeRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        priceRecycler.setLayoutManager(new GridLayoutManager(activity, 4));

        ((SimpleItemAnimator) gradeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) priceRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * Anchors the panel directly below asView. It can be shown before the request returns, in
     * which case the sections are still empty.
     */
    public void show(View asView) {
        popWindow.showAsDropDown(asView);
    }

    /**
     * Rebuilt from scratch on each call. It is only called once per successful response.
     */
    private void initSexFlow() {
        sexLists = new ArrayList<>();
        sexLists.add("全部");
        sexLists.add("只看 女");
        sexLists.add("只看 男");

        sexFlow.setAdapter(new TagAdapter<String>(sexLists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView t = CreateTextView();
                t.setText(s);
                return t;
            }
        });

        sexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag index 0 clears the filter, index 1 sends "2" and index 2 sends "1"; a tap
                // that clears the tag clears the filter too.
                // Reordering sexLists means updating this switch to match.
                if (!sexFlow.getSelectedList().contains(position)) {
                    sex = "";
                    return false;
                }
                switch (position){
                    case 0:
                        sex = "";
                        break;
                    case 1:
                        sex = "2";
                        break;
                    case 2:
                        sex = "1";
                        break;
                }
                return false;
            }
        });

    }


    private TextView CreateTextView() {
        TextView textView = new TextView(activity);
        // The text size unit is raw pixels, so the value already scaled by getSize is applied
        // without another density conversion.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
        textView.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
        textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(70));
        ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);//水平内间距和垂直内间距
        ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);//四周外间距
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flowlayout_screen));
        // The background drawable and ColorStateList let each tag's look follow its view state,
        // such as being selected.
        textView.setTextColor(activity.getResources().getColorStateList(R.color.text_color));
        return textView;

    }

    /**
     * Clear only resets the selections and keeps the panel open without posting anything. Confirm
     * reads the current selections, posts them and closes the panel.
     */
    @Override
    public void onClick(View view) {

        String price = "";
        String grade = "";

        if(view.getId() == R.id.clear){

            // onChanged refreshes the tag views from the adapter. It is skipped before the request
            // succeeds because no adapter exists yet.
            if(sexFlow.getAdapter() != null) {
                sexFlow.onChanged();
            }
            // Resetting the field matters as much as the views: the next confirm sends this value,
            // not what the tags display.
            sex = "";
            if(gradeAdapter != null) {
                gradeAdapter.clearChose();
            }
            if(priceAdapter != null) {
                priceAdapter.clearChose();
            }

        }else if(view.getId() == R.id.confirm){
            // A null adapter means that section was hidden or never loaded. The value then stays
            // "" and the event carries no filter for it.
            if(priceAdapter != null) {
                price = priceAdapter.getChose();
            }

            if(gradeAdapter != null) {
                grade = gradeAdapter.getChose();
            }
            Log.e("12345567",grade+" : "+price);
            // The event carries the three values in the order sex, price, grade.
            EventBus.getDefault().post(new FiltrateEvent(sex,price,grade));
            popWindow.dismiss();
        }
    }
}

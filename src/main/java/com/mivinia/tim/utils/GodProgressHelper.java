/*
 * A compound LinearLayout that inflates a service-order card, fills it from one server entry and
 * sizes a progress bar by the entry's pay status. Every constructor runs initView, which caches
 * the child views, scales the full bar width from 680 design units and keeps progress_up's layout
 * params for later resizing. setData must run before any click, because onClick reads the stored
 * entry. The review button opens a comment screen for the order, and the immediately button posts
 * a request and greys itself out on success.
 */
package com.mivinia.tim.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivinia.ntim.R;
import com.mivinia.tim.model.IndentUserInfoBean;
import com.mivinia.tim.net.WantServicePost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class GodProgressHelper extends LinearLayout implements View.OnClickListener {
    protected SimpleDraweeView icon;
    protected TextView categoryName;
    protected TextView time;
    protected TextView numberUnit;
    protected TextView immediately;
    protected TextView review;
    protected RelativeLayout progressDown;
    protected RelativeLayout progressUp;
    /**
     * Taken from progress_up once in initView, then changed in setData and applied again.
     */
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Full bar width in screen pixels, used as the base for every fill fraction.
     */
    int dWidth;
    IndentUserInfoBean.ServerBean serverBean;
    Context context;
    public GodProgressHelper(Context context) {
        super(context);
        initView(context);

    }

    public GodProgressHelper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GodProgressHelper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.god_helper, this);

        icon = (SimpleDraweeView) view.findViewById(R.id.icon);
        categoryName = (TextView) view.findViewById(R.id.category_name);
        time = (TextView) view.findViewById(R.id.time);
        numberUnit = (TextView) view.findViewById(R.id.number_unit);
        immediately = (TextView) view.findViewById(R.id.immediately);
        review = (TextView) view.findViewById(R.id.review);
        progressDown = (RelativeLayout) view.findViewById(R.id.progress_down);
        progressUp = (RelativeLayout) view.findViewById(R.id.progress_up);

        dWidth = (int) ScaleScreenHelperFactory.getInstance().getSize(680);
        layoutParams = (RelativeLayout.LayoutParams) progressUp.getLayoutParams();
        review.setOnClickListener(this);
        immediately.setOnClickListener(this);

    }

    /**
     * The progress view passed in is separate from this card and is only hidden, for statuses the
     * switch does not handle.
     */
    public void setData(IndentUserInfoBean.ServerBean serverBean, RelativeLayout progress) {
        this.serverBean = serverBean;
        //1 立即呼叫  2 等待抢单  3  服务中 4待评价 5 已评价
        categoryName.setText(serverBean.getCategory_name());
        icon.setImageURI(serverBean.getIcon());
        time.setText(serverBean.getTime());
        numberUnit.setText(serverBean.getNumber() + " " + serverBean.getUnit());
        // Resizing only happens when progress_up's params were present when initView ran.
        if (layoutParams != null) {
            // The fill fraction is 1/6 for status 2, 1/2 for 3, and 5/6 for 4 and 5. If dWidth
            // were 680, this gives 113, 340, and 113×5 = 565, because the division by 6 truncates
            // before the multiply.
            switch (serverBean.getPay_status()) {
                case "2":
                    layoutParams.width = dWidth / 6 / 1;
                    immediately.setVisibility(VISIBLE);
                    // A server status other than "0" gets the same grey, unclickable look the
                    // button takes after a successful request in onClick.
                    if (!serverBean.getServer_status().equals("0")) {
                        immediately.setBackgroundResource(R.drawable.byn_gray_border);
                        immediately.setTextColor(Color.parseColor("#999999"));
                        immediately.setClickable(false);
                    }
                    break;
                case "3":
                    layoutParams.width = dWidth / 2 / 1;
                    break;
                case "4":
                case "5":
                    layoutParams.width = dWidth / 6 * 5 / 1;
                    review.setVisibility(VISIBLE);
                    break;
                default:
                    progress.setVisibility(GONE);
                    break;
            }
            // -1 is MATCH_PARENT, so the filled part spans the full height of its parent for every
            // status.
            layoutParams.height = -1;
            progressUp.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.review) {
            try {
                // The comment screen is resolved by class name at run time and receives the order
                // id. If the class is missing, the stack trace is printed and nothing opens.
                context.startActivity(new Intent(context, Class.forName("com.lc.peipei.activity.CommentUserActivity")).putExtra("indent_id", serverBean.getIndent_id()));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.immediately) {
            // A request is only sent while the server status is "0", the same condition setData
            // uses to leave the button enabled.
            if (serverBean.getServer_status().equals("0")) {
                // The current user's id comes from InfoManager's reflective preferences lookup and
                // is sent along with the order id.
                new WantServicePost(InfoManager.getInstance().getUID(), serverBean.getIndent_id(), new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String s) throws Exception {
                        super.onSuccess(toast, type, s);
                        immediately.setBackgroundResource(R.drawable.byn_gray_border);
                        immediately.setTextColor(Color.parseColor("#999999"));
                        immediately.setClickable(false);
                    }
                }).execute();
            }
        }
    }
}

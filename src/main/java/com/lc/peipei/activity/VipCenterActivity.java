/*
 * Shows the signed-in user's VIP status: avatar, name, level badge, experience progress toward the
 * next level and a grid of levels. onCreate binds the views, sets up the title bar and then calls
 * initData, which sends one LevelGetPost request for the stored user id. Only that request's
 * success callback writes to the views, so they keep their layout defaults until a response
 * arrives. The grid adapter is built from the response's data list together with the user's level.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.VipCenterAdapter;
import com.lc.peipei.bean.VipCenterBean;
import com.lc.peipei.conn.LevelGetPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppAdaptGrid;

import java.text.NumberFormat;
import java.util.Locale;

public class VipCenterActivity extends BaseActivity {
    /**
     * Assigned only in the success callback, so it stays null until the first response.
     */
    VipCenterAdapter adapter;
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.vip_avatar)
    SimpleDraweeView vipAvatar;
    @Bind(R.id.vip_level)
    TextView vipLevel;
    @Bind(R.id.vip_name)
    TextView vipName;
    @Bind(R.id.vip_grid)
    AppAdaptGrid vipGrid;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.current_level)
    TextView currentLevel;
    @Bind(R.id.next_level)
    TextView nextLevel;
    @Bind(R.id.level_num)
    TextView levelNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // Must come after setContentView so the annotated fields can be found. titleView is used
        // on the next lines and would still be null without this call.
        ButterKnife.bind(this);
        initTitle(titleView, "会员中心");
        titleView.setRightIcon(R.mipmap.help);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // Opens the level help page in WebActivity, passing the page path and the page
                // title as the url and title extras.
                startVerifyActivity(WebActivity.class, new Intent().putExtra("url", "account/level.html").putExtra("title", "等级说明"));
            }
        });
        initData();
    }

    private void initData() {
        new LevelGetPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<VipCenterBean>() {
            @Override
            public void onSuccess(String toast, int type, VipCenterBean vipCenterBean) throws Exception {
                super.onSuccess(toast, type, vipCenterBean);
                //用户头像
               vipAvatar.setImageURI(vipCenterBean.getUser().getAvatar());
                //用户昵称
                vipName.setText(vipCenterBean.getUser().getNickname());
                //用户等级
                vipLevel.setText("VIP" + vipCenterBean.getUser().getLevel());
                //当前等级
                currentLevel.setText("V" + vipCenterBean.getUser().getLevel());
                //经验值
                levelNum.setText(vipCenterBean.getUser().getExperience() + " / " + vipCenterBean.getUser().getNext_integral());
                //根据用户等级显示对应样式
                switch (vipCenterBean.getUser().getLevel()) {
                    // The badge background is chosen in bands of levels 0, 1–3, 4–6 and 7–9. A
                    // level outside 0–9 matches no case and keeps whatever background the layout
                    // gives.
                    case 0:
                        vipLevel.setBackgroundResource(R.mipmap.vip_text_bg);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        vipLevel.setBackgroundResource(R.mipmap.vip_text_bg_1);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        vipLevel.setBackgroundResource(R.mipmap.vip_text_bg_4);
                        break;
                    case 7:
                    case 8:
                    case 9:
                        vipLevel.setBackgroundResource(R.mipmap.vip_text_bg_7);
                        break;
                }
                //下一等级
                if (vipCenterBean.getUser().getLevel() == 9) {
                    // Level 9 is the top band in the switch above, so at that level both labels
                    // show V9 rather than V10.
                    nextLevel.setText("V" + vipCenterBean.getUser().getLevel());
                } else {
                    nextLevel.setText("V" + (vipCenterBean.getUser().getLevel()+1));
                }

                //进度条进度
                if (vipCenterBean.getUser().getNext_integral() == 0) {
                    // A zero threshold fills the bar completely and keeps the division below from
                    // running with a zero divisor.
                    progressBar.setProgress(100);
                } else {
                    // Locale.US keeps '.' as the decimal separator, which Float.parseFloat needs
                    // when it reads the formatted string back.
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                    // 百分比小数位精确到2位
                    numberFormat.setMaximumFractionDigits(2);
                    String result = numberFormat.format((float) vipCenterBean.getUser().getExperience() / (float) vipCenterBean.getUser().getNext_integral());
                     // The ratio is rounded to two decimals and then scaled to a whole percent.
                     // For example, experience 2 and next_integral 3 give 0.6666667, which formats
                     // as "0.67" and sets progress 67.
                     progressBar.setProgress((int)(Float.parseFloat(result)*100));
                }
                //设置等级列表
                adapter=new VipCenterAdapter(VipCenterActivity.this,vipCenterBean.getData(),vipCenterBean.getUser().getLevel());
                // Replaces the grid's adapter with a new one built from this response, so a later
                // response rebuilds the list rather than updating it.
                vipGrid.setAdapter(adapter);
            }
        }).execute(this);
    }
}

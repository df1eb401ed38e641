/*
 * Shows one sent order's details. onCreate binds the views and titles the screen, then initData
 * requests the order using the send_id extra and the stored user id. On success it writes the
 * category, grade, sex preference, time and quantity, address and note into the views. Without a
 * send_id extra no request is made, and the views keep their layout text.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.SendDetailsBean;
import com.lc.peipei.conn.SendDetailsAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class WaitGodOrderDetailActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.level_text)
    TextView levelText;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.last_time)
    TextView lastTime;
    @Bind(R.id.address_text)
    TextView addressText;
    @Bind(R.id.remark_text)
    TextView remarkText;
    @Bind(R.id.add_layout)
    RelativeLayout addLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_god_order_detail);
        ButterKnife.bind(this);
        initTitle(titleView,"订单详情");
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("send_id")){
            new SendDetailsAsyPost(BaseApplication.basePreferences.getUserID(), getIntent().getStringExtra("send_id"), new AsyCallBack<SendDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, SendDetailsBean bean) throws Exception {
                    super.onSuccess(toast, type, bean);
                    categoryName.setText(bean.getData().getCategory_name());
                    levelText.setText(bean.getData().getGrade());
                    // Sex codes: "0" shows the all option and "1" shows male. Any other string,
                    // not only one specific code, shows female.
                    switch (bean.getData().getSex()){
                        case "0":
                            sexText.setText("全部");
                            break;
                        case "1":
                            sexText.setText("男");
                            break;
                        default:
                            sexText.setText("女");
                            break;
                    }
                    // Joins time, total and unit with two spaces and then one. For example, time
                    // "14:00", total "2" and unit "h" give "14:00  2 h".
                    timeText.setText(bean.getData().getTime()+"  "+bean.getData().getTotal()+" "+bean.getData().getUnit());
                    // An empty address hides its whole row instead of showing a blank value; in
                    // that case the address text view keeps its layout text.
                    if (!bean.getData().getAddress().equals("")){
                        addressText.setText(bean.getData().getAddress());
                    }else {
                        addLayout.setVisibility(View.GONE);
                    }
                    remarkText.setText(bean.getData().getNote());
                }
            }).execute(this);
        }
    }
}

/*
 * Lets the user pick a birth date and save it. The BirthDayPicker, shown when the date row is
 * tapped, reports age text, constellation and a date string through the clicked callback, which
 * fills the two text views and the birthday field. Saving from the title's right item needs both a
 * date and a constellation. It then sends ModBirthdayAsyPost and, on success, returns result code
 * 99 with the displayed age under "birthday" plus the constellation.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.ModBirthdayAsyPost;
import com.lc.peipei.view.BirthDayPicker;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class BirthdayActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.constellation)
    TextView constellation;
    BirthDayPicker birthDayPicker;
    /**
     * Stays empty until the picker callback runs, and the save check tests for exactly that.
     */
    String birthday = "";
    /**
     * Created with the instance, but it only reads age and constellation when called, and by then
     * ButterKnife.bind has set them.
     */
    BirthDayPicker.OnItemClicked clicked = new BirthDayPicker.OnItemClicked() {
        @Override
        public void setConstellationAge(String con, String a, String ymd) {
            age.setText(a);
            constellation.setText(con);
            birthday = ymd;
        }
    };
    @Bind(R.id.show_date)
    LinearLayout showDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        ButterKnife.bind(this);
        initTitle(titleView, "出生日期", "保存");
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // Either the date string or the constellation text being empty blocks saving with
                // a toast.
                if (birthday.equals("") || getText(constellation).equals("")) {
                    showToast("请选择日期");
                    return;
                }
                new ModBirthdayAsyPost(BaseApplication.basePreferences.getUserID(), birthday, getText(constellation), new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String s) throws Exception {
                        super.onSuccess(toast, type, s);
                        showToast(s);
                        // The "birthday" extra carries the age text, not the ymd string sent to
                        // the server.
                        setResult(99, new Intent()
                                .putExtra("birthday", getText(age))
                                .putExtra("constellation", getText(constellation))
                        );
                        finish();
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showToast(toast);
                    }
                }).execute(this);
            }
        });

        // Built after bind and given the callback here, so a tap on the date row always finds a
        // configured picker.
        birthDayPicker = new BirthDayPicker(activity);
        birthDayPicker.setOnItemClicked(clicked);
    }

    @OnClick(R.id.show_date)
    public void onViewClicked() {
        birthDayPicker.show();
    }
}

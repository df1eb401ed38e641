/*
 * Composes and publishes an order for one service category: the starting Intent gives the category
 * and location, the server supplies that category's options, the user picks grade, sex, remark
 * tags, time, place and quantity, and the order is posted. indentSendInfo's callback builds the
 * tag rows and quantity picker and shows or hides the address row. Tag listeners and pickers write
 * picks straight into indentSendAsyPost's fields or into timeStr and address. send runs check,
 * then fills the remaining request fields and executes the post, whose success opens the waiting
 * screen. bean is null until the first info response, so handlers that read it need that response
 * first.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.SendInfoBean;
import com.lc.peipei.conn.IndentSendAsyPost;
import com.lc.peipei.conn.IndentSendInfoPost;
import com.lc.peipei.conn.ServiceTimeAsuPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatPositionActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WriteOrderActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.chose_time)
    RelativeLayout choseTime;
    @Bind(R.id.chose_num)
    RelativeLayout choseNum;
    @Bind(R.id.chose_all)
    RelativeLayout choseAll;
    @Bind(R.id.all_text)
    TextView allText;
    @Bind(R.id.number_text)
    TextView numberText;
    @Bind(R.id.address_text)
    TextView addText;

    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.level_flow)
    TagFlowLayout levelFlow;
    @Bind(R.id.sex_flow)
    TagFlowLayout sexFlow;
    @Bind(R.id.remark_flow)
    TagFlowLayout remarkFlow;
    @Bind(R.id.level_layout)
    RelativeLayout levelLayout;
    @Bind(R.id.chose_address)
    RelativeLayout choseAddress;
    @Bind(R.id.comment)
    Button comment;
    /**
     * Latest category info from the server, replaced on each info response and read by send, the
     * address picker and the quantity picker.
     */
    SendInfoBean bean;

    /**
     * Empty string means "not chosen"; check relies on that for timeStr and address.
     */
    String category_id = "";
    String category_name = "";
    String latitude = "";
    String longitude = "";
    String address = "";
    String timeStr = "";

    /**
     * Reused for every category: initData and onActivityResult set category_id and execute it
     * again, and each success rebuilds the tag rows and quantity picker from the new response.
     */
    IndentSendInfoPost indentSendInfo = new IndentSendInfoPost("", new AsyCallBack<SendInfoBean>() {
        @Override
        public void onSuccess(String toast, int type, SendInfoBean t) throws Exception {
            super.onSuccess(toast, type, t);
            bean = t;
            initFlowLayout(bean.getGrade(), bean.getLabel());
            // An is_offline of "1" shows the address row, which makes a place required in check;
            // any other value hides it and clears a previously picked address so it is not sent.
            if (bean.getData().getIs_offline().equals("1")) {
                choseAddress.setVisibility(View.VISIBLE);
            } else {
                choseAddress.setVisibility(View.GONE);
                address = "";
                addText.setText("");
            }
            initChoseNumber(bean.getData().getUnit());
        }
    });
    /**
     * Holds the order being built: grade, sex and total are written by the tag listeners and
     * quantity picker as the user picks, and send fills the other fields just before executing.
     */
    IndentSendAsyPost indentSendAsyPost = new IndentSendAsyPost("", "", "", "", "", "", "", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("发布成功");
            // The returned string is passed to the waiting screen as send_id, along with a time
            // extra of 600.
            startVerifyActivity(WaitingGodsActivity.class, new Intent().putExtra("send_id", s).putExtra("time", 600));
            BaseApplication.INSTANCE.finishActivity(WriteOrderActivity.class, HomeMapOrderActivity.class);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
        }
    });

    /**
     * Built by initChoseNumber on each info response; while it is still null, taps on the quantity
     * row do nothing.
     */
    OptionsPickerView numberPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        initTitle(titleView, "我要下单");
        initData();
    }

    /**
     * Validation runs before any request field is touched, so a failed check only shows its
     * message and leaves the request as it was.
     */
    private void send() {
        String str = check();
        if (!str.equals("")) {
            showToast(str);
            return;
        }
        indentSendAsyPost.user_id = BaseApplication.basePreferences.getUserID();
        indentSendAsyPost.category_id = category_id;
        // Joins the names of the selected remark tags with commas, in the order the selected set
        // yields them. Positions index bean.getLabel(): positions 0 and 2 of labels A, B, C give
        // "A,C", and no selection sends an empty note.
        Iterator iterator = remarkFlow.getSelectedList().iterator();
        indentSendAsyPost.note = "";
        while (iterator.hasNext()) {
            int position = (int) iterator.next();
            if (indentSendAsyPost.note.equals("")) {
                indentSendAsyPost.note = bean.getLabel().get(position).getLabel_name();
            } else {
                indentSendAsyPost.note = indentSendAsyPost.note + "," + bean.getLabel().get(position).getLabel_name();
            }
        }
        indentSendAsyPost.address = address;
        indentSendAsyPost.latitude = latitude;
        indentSendAsyPost.longitude = longitude;
        indentSendAsyPost.time = timeStr;
        indentSendAsyPost.execute(this);
    }

    /**
     * switch(1) enters at case 1 and, with no break anywhere, falls through every case. The checks
     * therefore run in the order grade, sex, time, place, quantity, and the first failing one
     * returns its message; "" means all passed. Grade is required only while the level row is
     * visible, and place only while the address row is visible.
     */
    private String check() {
        switch (1) {
            case 1:
                if (levelLayout.getVisibility() == View.VISIBLE) {
                    if (indentSendAsyPost.grade.equals("")) {
                        return "请选择等级";
                    }
                }
            case 2:
                if (indentSendAsyPost.sex.equals("")) {
                    return "请选择性别";
                }
            case 3:
                if (timeStr.equals("")) {
                    return "请选择时间";
                }
            case 4:
                if (choseAddress.getVisibility() == View.VISIBLE) {
                    if (address.equals("")) {
                        return "请选择地点";
                    }
                }
            case 5:
                if (indentSendAsyPost.total.equals("")) {
                    return "请选择数量";
                }
        }
        return "";
    }

    /**
     * Without a category_id extra nothing is fetched, so bean stays null and the tag rows and
     * quantity picker are never built.
     */
    private void initData() {
        if (getIntent().hasExtra("category_id")) {
            category_id = getIntent().getStringExtra("category_id");
            category_name = getIntent().getStringExtra("category_name");
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
            Log.e("WriteOrderActivity", "latitude = " + latitude + "//longitude = " + longitude);
            allText.setText(category_name);
            indentSendInfo.category_id = category_id;
            indentSendInfo.execute(this);
        }
    }

    /**
     * Request codes 22 and 11 are sent from here, but onActivityResult tells results apart by
     * resultCode (23 for a category, 200 for a place), not by these codes.
     */
    @OnClick({R.id.comment, R.id.chose_all, R.id.chose_time, R.id.chose_address, R.id.chose_num, R.id.level_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment:
                send();
                break;
            case R.id.chose_all:
                startActivityForResult(new Intent(this, AllClassActivity.class), 22);
                break;
            case R.id.chose_time:
                initChoseTimePicker();
                break;
            case R.id.chose_address:
                Intent intent = new Intent(this, ChatPositionActivity.class);
                intent.putExtra("poiKey", bean.getData().getKeyword());
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivityForResult(intent, 11);
                break;
            case R.id.chose_num:
                if (numberPicker != null) {
                    numberPicker.show();
                }
                break;
        }
    }

    /**
     * Runs on every info response. The grade row is shown only when at least one grade arrives; a
     * "全部" entry with qualifications id 0 is inserted at index 0 of levelLists, so tag positions
     * match list positions. The sex row always has the same three tags, and remark positions index
     * the list passed as remarks, which is bean.getLabel().
     */
    private void initFlowLayout(List<SendInfoBean.GradeBean> levelLists, List<SendInfoBean.LabelBean> remarks) {
        List<String> listSex = new ArrayList();
        listSex.add("全部");
        listSex.add("男生");
        listSex.add("女生");

        if (levelLists.size() != 0) {
            SendInfoBean.GradeBean gradeBean = new SendInfoBean.GradeBean();
            gradeBean.setGrade_name("全部");
            gradeBean.setQualifications_id(0);
            levelLists.add(0, gradeBean);
            levelLayout.setVisibility(View.VISIBLE);
            levelFlow.setAdapter(new TagAdapter<SendInfoBean.GradeBean>(levelLists) {
                @Override
                public View getView(FlowLayout parent, int position, SendInfoBean.GradeBean o) {
                    TextView tv = new TextView(WriteOrderActivity.this);
                    // Text size is applied as COMPLEX_UNIT_PX, so the value from getSize is taken
                    // as a raw pixel count.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                    tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                    tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(130));
                    ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 10, 10, 10, 10);
                    tv.setGravity(Gravity.CENTER);
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_screen));
                    tv.setTextColor(getResources().getColorStateList(R.color.text_color));
                    tv.setText(o.getGrade_name());
                    return tv;
                }
            });
            levelFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // This stores the grade name, not its id, and "" when the tap clears the tag.
                    // Choosing the inserted entry sends "全部".
                    indentSendAsyPost.grade = levelFlow.getSelectedList().contains(position) ? levelLists.get(position).getGrade_name() : "";
                    return false;
                }
            });
        } else {
            levelLayout.setVisibility(View.GONE);
        }

        sexFlow.setAdapter(new TagAdapter<String>(listSex) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = new TextView(WriteOrderActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(130));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(tv, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 10, 10, 10, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_screen));
                tv.setTextColor(getResources().getColorStateList(R.color.text_color));
                tv.setText(o);
                return tv;
            }
        });
        sexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Sex is sent as the tag index: 0 for 全部, 1 for 男生, 2 for 女生, and "" when
                // the tap clears the tag.
                indentSendAsyPost.sex = sexFlow.getSelectedList().contains(position) ? position + "" : "";
                return false;
            }
        });

        // Unlike grade and sex tags, remark tags get no fixed width, so each one is as wide as its
        // label plus padding; they also use a different background and text colour. No click
        // listener is set, because send reads the selection directly.
        remarkFlow.setAdapter(new TagAdapter<SendInfoBean.LabelBean>(remarks) {
            @Override
            public View getView(FlowLayout parent, int position, SendInfoBean.LabelBean o) {
                TextView tv = new TextView(WriteOrderActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(tv, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 10, 10, 10, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_shap));
                tv.setTextColor(getResources().getColorStateList(R.color.theme_blue));
                tv.setText(o.getLabel_name());
                return tv;
            }
        });
    }

    /**
     * Columns for the time picker: day names, one hour list per day, and minute lists appended per
     * hour. initTime clears and refills all three each time the time row is tapped.
     */
    List<String> one = new ArrayList<>();
    List<List<String>> two = new ArrayList<>();
    List<List<List<String>>> three = new ArrayList<>();

    /**
     * Fetches the time from ServiceTimeAsuPost before building anything, so the day and hour
     * columns start from that time rather than the device clock. A new picker is built on every
     * tap.
     */
    private void initChoseTimePicker() {
        new ServiceTimeAsuPost("", new AsyCallBack<ServiceTimeAsuPost.TimeInfo>() {
            @Override
            public void onSuccess(String toast, int type, ServiceTimeAsuPost.TimeInfo timeInfo) throws Exception {
                super.onSuccess(toast, type, timeInfo);
                Calendar calendar = Calendar.getInstance();
                // timeInfo.time is in seconds; multiplying by 1000 gives the milliseconds Date
                // expects, e.g. "1700000000" becomes 1700000000000.
                Date date = new Date(Long.parseLong(timeInfo.time) * 1000);
                calendar.setTime(date);
                initTime(calendar);

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(WriteOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Starts from the fetched time and moves only the day; hour and minute
                        // come from the labels of the chosen columns.
                        timeStr = "";
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        String timeHour = two.get(options1).get(option2) + ":" + three.get(options1).get(option2).get(options3);

                        switch (one.get(options1)) {
                            case "今天":
                                // For 现在 the time becomes 20 minutes after the fetched time, and
                                // Calendar's lenient rollover carries any overflow. For example
                                // 14:50 gives minute 70, read back as 15:10. Minutes are not
                                // zero-padded, so 15:05 shows as "15:5".
                                if (two.get(options1).get(option2).equals("现在")) {
                                    c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) + 20);
                                    timeHour = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
                                }
                                break;
                            case "明天":
                                // Setting DAY_OF_MONTH past the month's end rolls over leniently,
                                // e.g. the 31st plus one becomes the 1st of the next month.
                                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                                break;
                            case "后天":
                                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 2);
                                break;
                        }
                        // Calendar.MONTH is zero-based, hence the +1. Nothing is zero-padded, so
                        // month 3, day 5 at 9:15 ends in "-3-5 9:15".
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH) + 1;
                        int d = c.get(Calendar.DAY_OF_MONTH);
                        timeStr = year + "-" + month + "-" + d;
                        timeStr = timeStr + " " + timeHour;
                        Log.e("TimePicker", "time = " + timeStr);
                        timeText.setText(timeStr);
                    }
                }).setContentTextSize(20)
                        .setTitleBgColor(Color.parseColor("#ffffff"))
                        .setCancelColor(Color.parseColor("#666666")).
                                setSubmitColor(Color.parseColor("#36a1fd"))
                        .setSubCalSize(20).build();
                pvOptions.setPicker(one, two, three);
                pvOptions.show();
            }
        }).execute(this);
    }

    /**
     * The day column is always 今天, 明天, 后天. For today the hour column starts with 现在, followed by
     * each hour after the current one up to 23; for the other two days it lists 0 to 23. Each
     * listed hour appends to three a list of 24 entries. Every entry is the shared quarter-hour
     * list, except entry 0 of the first hour after now, which is the one-item blank list. At
     * 21:xx, today offers 现在, 22 and 23; at 23:xx, only 现在.
     */
    private void initTime(Calendar calendar) {
        one.clear();
        two.clear();
        three.clear();
        one.add("今天");
        one.add("明天");
        one.add("后天");

        // minute and temp are shared by reference across every entry of three, so changing either
        // one after it has been added changes all entries at once.
        List<String> minute = new ArrayList<>();
        minute.add("00");
        minute.add("15");
        minute.add("30");
        minute.add("45");

        List<String> temp = new ArrayList<>();
        temp.add("");

        for (int i = 0; i < one.size(); i++) {
            List<String> twoItems = new ArrayList<>();
            if (i == 0) {
                twoItems.add("现在");
                int index = calendar.get(Calendar.HOUR_OF_DAY);
                for (int j = index + 1; j < 24; j++) {
                    twoItems.add(j + "");
                    List<List<String>> threeItems = new ArrayList<>();
                    for (int k = 0; k < 24; k++) {
                        if (k == 0 && j == index + 1) {
                            threeItems.add(temp);
                        } else {
                            threeItems.add(minute);
                        }
                    }
                    three.add(threeItems);
                }
            } else {
                for (int j = 0; j < 24; j++) {
                    twoItems.add(j + "");
                    List<List<String>> threeItems = new ArrayList<>();
                    for (int k = 0; k < 24; k++) {
                        threeItems.add(minute);
                    }
                    three.add(threeItems);
                }
            }
            two.add(twoItems);
        }
    }

    /**
     * Offers quantities 1 to 23; the chosen row index maps to its label, so row 0 gives "1" and
     * row 22 gives "23". The picker's column label is the unit passed in, while the text shown
     * after a pick reads the unit from bean again.
     */
    private void initChoseNumber(String unit) {
        List<String> num = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            num.add(i + "");
        }

        numberPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                numberText.setText(num.get(options1) + " " + bean.getData().getUnit());
                indentSendAsyPost.total = num.get(options1);
            }
        }).setContentTextSize(20)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setCancelColor(Color.parseColor("#666666")).
                        setSubmitColor(Color.parseColor("#36a1fd"))
                .setSubCalSize(20).setLabels(unit, "", "").build();
        numberPicker.setPicker(num);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 23 with data means a new category was picked. The old grade is cleared
        // because the grade row is rebuilt from the new category's info, which is fetched again
        // here.
        if (data != null && resultCode == 23) {
            category_id = data.getStringExtra("category_id");
            category_name = data.getStringExtra("category_name");
            allText.setText(category_name);
            indentSendAsyPost.grade = "";
            indentSendInfo.category_id = category_id;
            indentSendInfo.execute(this);
        } else if (resultCode == 200) {
            latitude = data.getExtras().get("latitude") + "";
            longitude = data.getExtras().get("longitude") + "";
            address = data.getExtras().get("address") + "";
            Log.e("20000", latitude + "// " + longitude + " add  = " + address);
            addText.setText(address);
        }
    }
}

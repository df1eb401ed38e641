/*
 * Builds and submits a service order. onCreate reads a serialized SignOrderBean from the intent,
 * shows the provider's avatar and name, then fetches the service's categories. The entry matching
 * the bean's category_id fills the price, total and offline-address state and triggers a
 * coupon-count request. Clicks on the category, time, count, coupon and address rows open pickers
 * or child screens. Their choices are written back into shared fields (timeStr, address,
 * coupon_id, signOrderBean.num), which submitOrder validates before posting the order and handing
 * off to PayActivity.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.ShowTalentBean;
import com.lc.peipei.bean.SignOrderBean;
import com.lc.peipei.bean.YHQBean;
import com.lc.peipei.conn.IndentCouponAsyPost;
import com.lc.peipei.conn.ServiceTimeAsuPost;
import com.lc.peipei.conn.SetIndentAsyPost;
import com.lc.peipei.conn.ShowTalentAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatPositionActivity;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignOrderActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.category_text)
    TextView categoryText;
    @Bind(R.id.category)
    LinearLayout category;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.time)
    LinearLayout time;
    @Bind(R.id.number_text)
    TextView numberText;
    @Bind(R.id.roomNumber)
    LinearLayout number;
    @Bind(R.id.price_text)
    TextView priceText;
    @Bind(R.id.price)
    LinearLayout price;
    @Bind(R.id.yhq_text)
    TextView yhqText;
    @Bind(R.id.yhq)
    LinearLayout yhq;
    @Bind(R.id.total_text)
    TextView totalText;
    @Bind(R.id.total)
    LinearLayout total;
    @Bind(R.id.report_edit)
    EditText reportEdit;
    @Bind(R.id.address_text)
    TextView addressText;
    @Bind(R.id.room_address)
    RelativeLayout roomAddress;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.nested_scroll)
    NestedScrollView nestedScroll;

    /**
     * signOrderBean is both the input from the caller and the record the category and count
     * pickers update; the updated object is forwarded to PayActivity after a successful submit.
     */
    SignOrderBean signOrderBean;
    /**
     * Holds the full category list; the category row ignores clicks until it has arrived.
     */
    ShowTalentBean bean;
    YHQBean yhqBean;

    /**
     * Empty means no coupon. It is cleared on each coupon-count response and set from the coupon
     * screen's result.
     */
    String coupon_id = "";
    /**
     * Stays empty until a location result arrives; submitOrder requires it only while the address
     * row is visible.
     */
    String address = "";

    /**
     * Filled by the time picker as "year-month-day hour:minute"; while empty, submission is
     * refused.
     */
    String timeStr = "";

    float category_price = 0;

    /**
     * Search keyword from an offline category, passed to the location screen as poiKey.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sign_order);
        ButterKnife.bind(this);

        initTitle(titleView, "下单");

        // Without this extra nothing is loaded and the screen keeps only its layout defaults.
        if (getIntent().hasExtra("signOrderBean")) {
            signOrderBean = (SignOrderBean) getIntent().getSerializableExtra("signOrderBean");
            userAvatar.setImageURI(signOrderBean.avatar);
            userName.setText(signOrderBean.user_name);
            getCategoryData();
        }

    }

    /**
     * The response is scanned for the entry whose id equals the bean's category_id. The first
     * match is applied and the loop stops; if none matches, the price and total rows stay unset.
     */
    public void getCategoryData() {
        new ShowTalentAsyPost(signOrderBean.service_id, new AsyCallBack<ShowTalentBean>() {
            @Override
            public void onSuccess(String toast, int type, ShowTalentBean result) throws Exception {
                super.onSuccess(toast, type, result);
                bean = result;
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (signOrderBean.category_id.equals(bean.getData().get(i).getCategory_id())) {
                        setCategoryView(bean.getData().get(i));
                        break;
                    }
                }
            }
        }).execute(this);
    }

    /**
     * Runs each time the window gains or loses focus, so returning from a picker or child screen
     * resets the scroll to the top.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        nestedScroll.scrollTo(0, 0);
    }

    /**
     * Copies the chosen category into signOrderBean and the views. The total is count times
     * discount price as a float, e.g. num 3 and price 50.0 show "150.0元".
     */
    private void setCategoryView(ShowTalentBean.DataBean dataBean) {
        signOrderBean.unit = dataBean.getUnit();
        signOrderBean.category_name = dataBean.getCategory_name();
        signOrderBean.category_id = dataBean.getCategory_id();
        signOrderBean.category_price = dataBean.getDiscount_price();
        category_price = dataBean.getDiscount_price();
        totalText.setText(signOrderBean.num * category_price + "元");
        priceText.setText(category_price + "元");
        categoryText.setText(dataBean.getCategory_name());
        getCouponNum("" + signOrderBean.num * category_price);
        // An is_offline of "1" shows the address row and keeps the keyword for the location
        // search. Any other value hides the row and clears the stored address, so submitOrder no
        // longer asks for one.
        if (dataBean.getIs_offline().equals("1")) {
            roomAddress.setVisibility(View.VISIBLE);
            keyword = dataBean.getKeyword();
        } else {
            roomAddress.setVisibility(View.GONE);
            address = "";
            addressText.setText("");
        }
    }

    /**
     * total is sent as the string form of the float product. On success coupon_id is cleared, so a
     * coupon picked earlier is dropped whenever the category or count changes; the row then shows
     * how many coupons are available.
     */
    private void getCouponNum(String total) {
        new IndentCouponAsyPost(BaseApplication.basePreferences.getUserID(), signOrderBean.category_id, total
                , new AsyCallBack<YHQBean>() {
            @Override
            public void onSuccess(String toast, int type, YHQBean result) throws Exception {
                super.onSuccess(toast, type, result);
                yhqBean = result;
                coupon_id = "";
                yhqText.setText("有" + yhqBean.getData().getTotal() + "张优惠券");
            }
        }).execute(this);
    }

    /**
     * Checks run in order and only the first missing item is reported: first the time, then the
     * count, then the address if the offline row is visible. The count is read from the count
     * text, which stays empty until the count picker is used.
     */
    private void submitOrder() {
        if (timeStr.equals("")) {
            showToast("请选择时间");
        }else if (getText(numberText).equals("")) {
            showToast("请选择服务数量");
        } else if (roomAddress.getVisibility() == View.VISIBLE && address.equals("")){
            showToast("请选择线下地点");
        } else {
            // On success the server's order number and amount go to PayActivity together with
            // signOrderBean, and this screen finishes. On failure the server's message is shown
            // and the form stays as it is.
            new SetIndentAsyPost("0", BaseApplication.basePreferences.getUserID(), signOrderBean.service_id,
                    signOrderBean.category_id, coupon_id, "" + signOrderBean.num,
                    timeStr, getText(reportEdit), address, new AsyCallBack<SetIndentAsyPost.SetIndentInfo>() {
                @Override
                public void onSuccess(String toast, int type, SetIndentAsyPost.SetIndentInfo info) throws Exception {
                    super.onSuccess(toast, type, info);
                    showToast("提交成功");
                    startVerifyActivity(PayActivity.class, new Intent().putExtra("order_no", info.order_no)
                            .putExtra("pay_total", info.pay_total).putExtra("signOrderBean", signOrderBean));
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

    /**
     * The six ids match the listeners set in the binder. Category and coupon clicks do nothing
     * until their data has loaded.
     */
    @OnClick({R.id.submit, R.id.time, R.id.category, R.id.roomNumber, R.id.room_address, R.id.yhq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submitOrder();
                break;
            case R.id.time:
                initChoseTimePicker();
                break;
            case R.id.category:
                if (bean != null) {
                    initCategoryPicker();
                }
                break;
            case R.id.roomNumber:
                initChoseNumber();
                break;
            case R.id.yhq:
                if (yhqBean != null) {
                    // Request code 30 must match the coupon branch in onActivityResult.
                    startActivityForResult(new Intent(this, YHQActivity.class).putExtra("yhqBean", yhqBean), 30);
                }
                break;
            case R.id.room_address:
                // Request code 10 pairs with the address branch of onActivityResult; the stored
                // latitude and longitude are sent along with the keyword.
                Intent intent = new Intent(this, ChatPositionActivity.class);
                intent.putExtra("poiKey", keyword);
                intent.putExtra("latitude", BaseApplication.basePreferences.getLATITUDE());
                intent.putExtra("longitude", BaseApplication.basePreferences.getLONGITUDE());
                startActivityForResult(intent, 10);
                break;
        }
    }

    /**
     * The picker lists bean.getData() directly, so options1 is an index into that list and
     * setCategoryView receives the chosen entry.
     */
    private void initCategoryPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                Log.e("options1", "options1 = " + options1);
                setCategoryView(bean.getData().get(options1));
            }
        }).setContentTextSize(22)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#36a1fd"))
                .setSubCalSize(20)
                .build();
        pvOptions.setPicker(bean.getData());
        pvOptions.show();
    }

    /**
     * Offers counts 1 to 23, and option index i maps to count i+1, e.g. index 2 gives 3. The total
     * and coupon count are refreshed the same way as in setCategoryView. The unit label comes from
     * signOrderBean.unit, which the last applied category set.
     */
    private void initChoseNumber() {
        List<String> nums = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            nums.add(""+i);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                numberText.setText(""+(options1+1));
                signOrderBean.num = options1+1;
                totalText.setText(signOrderBean.num * category_price + "元");;
                getCouponNum("" + signOrderBean.num * category_price);
            }
        }).setContentTextSize(20)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#36a1fd"))
                .setSubCalSize(20)
                .setLabels(signOrderBean.unit, "", "")
                .build();

        pvOptions.setPicker(nums);
        pvOptions.show();
    }

    /**
     * Fetches the server's current time before building the picker, so the day and hour lists
     * start from server time rather than the device clock.
     */
    private void initChoseTimePicker() {

        new ServiceTimeAsuPost("", new AsyCallBack<ServiceTimeAsuPost.TimeInfo>() {
            @Override
            public void onSuccess(String toast, int type, ServiceTimeAsuPost.TimeInfo timeInfo) throws Exception {
                super.onSuccess(toast, type, timeInfo);
                Calendar calendar = Calendar.getInstance();
                final Date date;
                // The server value is in seconds and Date takes milliseconds, hence the factor of
                // 1000.
                date = new Date(Long.parseLong(timeInfo.time) * 1000);
                calendar.setTime(date);
                initTime(calendar);

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(SignOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        timeStr = "";
                        // c starts from the server time captured when the picker was built, not
                        // from the moment of selection.
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        String timeHour = two.get(options1).get(option2) + ":" + three.get(options1).get(option2).get(options3);
                        switch (one.get(options1)) {
                            case "明天":
                                // Calendar is lenient, so adding days past the month's end rolls
                                // over: the last day of a 31-day month plus 1 becomes day 1 of the
                                // next month.
                                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                                break;
                            case "后天":
                                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 2);
                                break;
                            case "今天":
                                // The first hour entry for today stands for an immediate order and
                                // uses server time plus 20 minutes. For example, 14:30 becomes
                                // 14:50 and 14:50 rolls over to 15:10.
                                if (two.get(options1).get(option2).equals("现在")) {
                                    c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) + 20);
                                    timeHour = c.get(Calendar.HOUR_OF_DAY) + ":"
                                            + c.get(Calendar.MINUTE) ;
                                }
                                break;
                        }
                        // MONTH is zero-based, hence the +1, so the third month prints as 3. No
                        // field is zero-padded.
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH) + 1;
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        timeStr = year + "-" + month + "-" + day;
                        timeStr = timeStr + " " + timeHour;
                        Log.e("TimePicker", "time = " + timeStr);
                        timeText.setText(timeStr);
                    }
                }).setContentTextSize(20)
                        .setTitleBgColor(Color.parseColor("#ffffff"))
                        .setCancelColor(Color.parseColor("#666666"))
                        .setSubmitColor(Color.parseColor("#36a1fd"))
                        .setSubCalSize(20)
                        .build();

                pvOptions.setPicker(one, two, three);
                pvOptions.show();
            }
        }).execute(this);

    }

    /**
     * Picker levels: one holds the three day labels, two the hour labels for each day, and three
     * the minute lists added for each hour.
     */
    List<String> one = new ArrayList<>();
    List<List<String>> two = new ArrayList<>();
    List<List<List<String>>> three = new ArrayList<>();

    /**
     * Rebuilt from the given calendar each time the time picker opens, so the lists are cleared
     * first to keep entries from stacking. For today, an immediate-order entry comes first, then
     * the hours from the one after the current hour up to 23. At 21:xx, for example, those hours
     * are 22 and 23. The other two days list hours 0 to 23. Every hour added appends one list of
     * 24 minute lists to three, in order across all days.
     */
    private void initTime(Calendar calendar) {
        one.clear();
        two.clear();
        three.clear();
        one.add("今天");
        one.add("明天");
        one.add("后天");

        List<String> sub = new ArrayList<>();
        sub.add("00");
        sub.add("15");
        sub.add("30");
        sub.add("45");

        List<String> sub1 = new ArrayList<>();
        sub1.add("");

        for (int i = 0; i < one.size(); i++) {
            List<String> two1 = new ArrayList<>();
            if (i == 0) {
                two1.add("现在");
                int index = calendar.get(Calendar.HOUR_OF_DAY);
                for (int j = index + 1; j < 24; j++) {
                    two1.add("" + j);
                    List<List<String>> three1 = new ArrayList<>();
                    for (int k = 0; k < 24; k++) {
                        // For the first hour after the current one, position 0 holds a single
                        // empty string instead of the quarter-hour values.
                        if (k == 0 && j == index + 1) {
                            three1.add(sub1);
                        } else {
                            three1.add(sub);
                        }
                    }
                    three.add(three1);
                }
            } else {
                for (int j = 0; j < 24; j++) {
                    two1.add("" + j);
                    List<List<String>> three1 = new ArrayList<>();
                    for (int k = 0; k < 24; k++) {
                        three1.add(sub);
                    }
                    three.add(three1);
                }
            }
            two.add(two1);
        }
    }

    /**
     * Each branch needs both the request code used at launch and a specific result code. Any other
     * result, including a cancelled child screen, leaves the address and coupon unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 200) {
            address = data.getStringExtra("address");
            addressText.setText(address);
        }
        if (requestCode == 30 && resultCode == 300) {
            coupon_id = data.getStringExtra("coupon_id");
            // The coupon row switches from the available count to the discount amount; the total
            // row is not changed here.
            yhqText.setText("-" + data.getStringExtra("coupon_minus") + "元");
        }
    }
}

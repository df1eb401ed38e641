/*
 * Feeds a RecyclerView with one row per JoinBean.DataBean, followed by a single footer row built
 * from a shared UserConfigBean. Item rows show a price, labels and an on/off check; the footer
 * shows the main category, an hour range, week days and two switches. Click listeners created on
 * each bind write straight into the item beans or the config bean and then call
 * notifyDataSetChanged, so every change is redrawn from that state. Callers push label and price
 * edits back through refreshLabel and refreshPrice, read the edited data with getLists and
 * getConfig, and call check to get the first missing-setting message, or an empty string.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.WeekActivity;
import com.lc.peipei.bean.JoinBean;
import com.lc.peipei.bean.MajorBean;
import com.lc.peipei.conn.PostBean;
import com.lc.peipei.dialog.LabelDialog;
import com.lc.peipei.dialog.MajorDialog;
import com.lc.peipei.dialog.PriceDialog;
import com.lc.peipei.view.CheckView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class JoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item data, edited in place. Status "1" means the item is on; clicking an on item sets it to
     * "2".
     */
    private List<JoinBean.DataBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Footer settings, edited in place by the footer listeners and returned by getConfig.
     */
    private JoinBean.UserConfigBean userConfigBean;
    /**
     * True when no item is on. Only checkCheck updates it, so it stays false until the first item
     * checkbox click, even if no item starts on.
     */
    private boolean noneChecked;

    public JoinAdapter(Activity activity, List<JoinBean.DataBean> lists, JoinBean.UserConfigBean userConfigBean) {
        this.lists = lists;
        this.activity = activity;
        this.userConfigBean = userConfigBean;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still shows the footer alone.
        return lists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position. With 4 items, position 4 gives type 0 and positions 0
        // to 3 give type 1.
        return position == lists.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 would return null, but getItemViewType produces only these
        // two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_join_set, null));
            holder = new ViewHolder(view);
        } else if (viewType == 0) {
            View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_join_foot, null));
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ViewHolder vh = (ViewHolder) holder;
            vh.itemJoinImg.setImageURI(lists.get(position).getIcon());
            vh.itemJoinTitle.setText(lists.get(position).getCategory_name());
            vh.itemJoinUnitPrice.setText("单价(" + lists.get(position).getUnit() + ")");
            // The displayed price is the stored price scaled by the discount and rounded up,
            // printed as a double. Price "57" with discount "8" gives 57 * 0.8 = 45.6, then ceil
            // gives 46.0, so the text is "46.0元". Discount "10" shows "57.0元". Any other discount
            // value leaves the text the recycled view already had.
            switch (lists.get(position).getDiscount()) {
                case "10":
                    vh.itemJoinPrice.setText((Double.parseDouble(lists.get(position).getPrice())) + "元");
                    break;
                case "8":
                    vh.itemJoinPrice.setText(Math.ceil(Double.parseDouble(lists.get(position).getPrice()) * 0.8) + "元");
                    break;
                case "5":
                    vh.itemJoinPrice.setText(Math.ceil(Double.parseDouble(lists.get(position).getPrice()) * 0.5) + "元");
                    break;
            }

            // String.split drops trailing empty strings, and that drives the cases. "a,b" gives 2
            // parts. An empty label gives one empty string, which case 1 handles by hiding the
            // first label. "," gives 0 parts. More than three parts match no case, so all three
            // labels stay visible with their earlier text.
            String[] strArrays = lists.get(position).getLabel().split(",");
            // Reset to visible first, because a recycled row may have hidden labels from a
            // previous bind.
            vh.itemLabel01.setVisibility(View.VISIBLE);
            vh.itemLabel02.setVisibility(View.VISIBLE);
            vh.itemLabel03.setVisibility(View.VISIBLE);
            switch (strArrays.length) {
                case 3:
                    vh.itemLabel01.setText(strArrays[0]);
                    vh.itemLabel02.setText(strArrays[1]);
                    vh.itemLabel03.setText(strArrays[2]);
                    break;
                case 2:
                    vh.itemLabel01.setText(strArrays[0]);
                    vh.itemLabel02.setText(strArrays[1]);
                    vh.itemLabel03.setVisibility(View.GONE);
                    break;
                case 1:
                    vh.itemLabel01.setText(strArrays[0]);
                    vh.itemLabel02.setVisibility(View.GONE);
                    vh.itemLabel03.setVisibility(View.GONE);
                    if (strArrays[0].equals("")) {
                        vh.itemLabel01.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    vh.itemLabel01.setVisibility(View.GONE);
                    vh.itemLabel02.setVisibility(View.GONE);
                    vh.itemLabel03.setVisibility(View.GONE);
                    break;
            }
            // The price and label rows, which open the dialogs, show only while the item is on.
            vh.itemJoinCb.setCheck(lists.get(position).getStatus().equals("1"));
            vh.itemPrice.setVisibility(lists.get(position).getStatus().equals("1") ? View.VISIBLE : View.GONE);
            vh.itemLabel.setVisibility(lists.get(position).getStatus().equals("1") ? View.VISIBLE : View.GONE);
            // The listener is not stored. It registers itself on the three views, replacing any
            // listener from an earlier bind, so clicks use the position of the latest bind.
            new ViewHolderListener(position, vh.itemJoinCb, vh.itemLabel, vh.itemPrice);
        } else if (getItemViewType(position) == 0) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer is redrawn entirely from userConfigBean, so a listener that edits the
            // config only needs notifyDataSetChanged to show the change.
            footViewHolder.footMajorText.setText(userConfigBean.getCategory_name());
            footViewHolder.footTimeText.setText(setTime(userConfigBean.getStart(), userConfigBean.getEnd()));
            footViewHolder.footJoinOpen.setCheck(userConfigBean.getReceive().equals("1"));
            footViewHolder.footShield.setCheck(userConfigBean.getShield().equals("1"));
            footViewHolder.footWeekText.setText(setWeek(userConfigBean.getPeriod()));
            // The week and time rows show only while receive is "1".
            if (userConfigBean.getReceive().equals("1")) {
                footViewHolder.footWeek.setVisibility(View.VISIBLE);
                footViewHolder.footTime.setVisibility(View.VISIBLE);
            } else {
                footViewHolder.footWeek.setVisibility(View.GONE);
                footViewHolder.footTime.setVisibility(View.GONE);
            }
            // This block runs after the receive check above. It hides footWeek and footTime when
            // no item is on; otherwise the receive setting decides.
            if (noneChecked) {
                footViewHolder.footMajor.setVisibility(View.GONE);
                footViewHolder.foot_fight.setVisibility(View.GONE);
                footViewHolder.footWeek.setVisibility(View.GONE);
                footViewHolder.footTime.setVisibility(View.GONE);
            } else {
                footViewHolder.footMajor.setVisibility(View.VISIBLE);
                footViewHolder.foot_fight.setVisibility(View.VISIBLE);
                footViewHolder.footWeek.setVisibility(userConfigBean.getReceive().equals("1") ? View.VISIBLE : View.GONE);
                footViewHolder.footTime.setVisibility(userConfigBean.getReceive().equals("1") ? View.VISIBLE : View.GONE);
            }
            // Like the item listener, this replaces the footer views' listeners on every bind.
            new FooterViewListener(footViewHolder.footMajor, footViewHolder.footTime, footViewHolder.footWeek, footViewHolder.footShield, footViewHolder.footJoinOpen);
        }
    }

    /**
     * The fields are filled by the generated ViewBinder, through ButterKnife.bind in the
     * constructor.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.foot_major_text)
        TextView footMajorText;
        @Bind(R.id.foot_time_text)
        TextView footTimeText;
        @Bind(R.id.foot_week_text)
        TextView footWeekText;
        @Bind(R.id.foot_major)
        RelativeLayout footMajor;
        @Bind(R.id.foot_time)
        RelativeLayout footTime;
        @Bind(R.id.foot_week)
        RelativeLayout footWeek;
        @Bind(R.id.foot_shield)
        CheckView footShield;
        @Bind(R.id.foot_join_open)
        CheckView footJoinOpen;
        @Bind(R.id.foot_fight)
        RelativeLayout foot_fight;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds its views with findViewById instead of ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView itemJoinImg;

        protected TextView itemJoinTitle;

        protected TextView itemJoinUnitPrice;

        protected TextView itemJoinPrice;

        protected CheckView itemJoinCb;

        protected RelativeLayout itemPrice;
        protected RelativeLayout itemLabel;

        protected TextView itemLabel01;
        protected TextView itemLabel02;
        protected TextView itemLabel03;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            itemJoinImg = (SimpleDraweeView) rootView.findViewById(R.id.item_join_img);
            itemJoinTitle = (TextView) rootView.findViewById(R.id.item_join_title);
            itemJoinCb = (CheckView) rootView.findViewById(R.id.item_join_cb);
            itemJoinUnitPrice = (TextView) rootView.findViewById(R.id.item_join_unit_price);
            itemJoinPrice = (TextView) rootView.findViewById(R.id.item_join_price);
            itemPrice = (RelativeLayout) rootView.findViewById(R.id.item_price);
            itemLabel = (RelativeLayout) rootView.findViewById(R.id.item_label);
            itemLabel01 = (TextView) rootView.findViewById(R.id.label_01);
            itemLabel02 = (TextView) rootView.findViewById(R.id.label_02);
            itemLabel03 = (TextView) rootView.findViewById(R.id.label_03);
        }
    }

    /**
     * Keeps the position captured at bind time and indexes lists with it on click.
     */
    private class ViewHolderListener implements View.OnClickListener {
        private CheckView itemJoinCb;
        private RelativeLayout itemPrice, itemLabel;
        private int position;

        public ViewHolderListener(int position, CheckView itemJoinCb, RelativeLayout itemLabel, RelativeLayout itemPrice) {
            this.position = position;
            this.itemJoinCb = itemJoinCb;
            this.itemLabel = itemLabel;
            this.itemPrice = itemPrice;
            this.itemJoinCb.setOnClickListener(this);
            this.itemLabel.setOnClickListener(this);
            this.itemPrice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_join_cb:
                    // Turning an item off counts the items still on and remembers the last one.
                    // When exactly one remains, it becomes the main category. Example: items 0 and
                    // 2 are on and item 0 is clicked, so num is 1 and on is 2, and item 2's
                    // category id and name go into the config. Turning an item on never changes
                    // the main category.
                    if (lists.get(position).getStatus().equals("1")) {
                        lists.get(position).setStatus("2");
                        int num = 0;
                        int on = position;
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getStatus().equals("1")) {
                                num++;
                                on = i;
                            }
                        }
                        if (num == 1) {
                            userConfigBean.setCategory_id(lists.get(on).getCategory_id());
                            userConfigBean.setCategory_name(lists.get(on).getCategory_name());
                        }
                    } else {
                        lists.get(position).setStatus("1");

                    }
                    // Recomputes noneChecked and redraws, which also updates the footer's
                    // visibility.
                    checkCheck();
                    break;
                case R.id.item_price:
                    // Passes the item position along with that item's qualification data.
                    new PriceDialog(activity, position, lists.get(position).getQualifications_price(), lists.get(position).getTotal_indent()).show();
                    break;
                case R.id.item_label:
                    new LabelDialog(activity, position, lists.get(position).getQualifications_label()).show();
                    break;
            }
        }
    }

    /**
     * Registers itself on all five footer controls and builds the hour list used by the time
     * picker.
     */
    private class FooterViewListener implements View.OnClickListener {
        private RelativeLayout footMajor, footTime, footWeek;
        private CheckView footShield, footJoinOpen;

        public FooterViewListener(RelativeLayout footMajor, RelativeLayout footTime, RelativeLayout footWeek, CheckView footShield, CheckView footJoinOpen) {
            this.footMajor = footMajor;
            this.footTime = footTime;
            this.footWeek = footWeek;
            this.footShield = footShield;
            this.footJoinOpen = footJoinOpen;
            this.footMajor.setOnClickListener(this);
            this.footTime.setOnClickListener(this);
            this.footWeek.setOnClickListener(this);
            this.footShield.setOnClickListener(this);
            this.footJoinOpen.setOnClickListener(this);
            getString();

        }

        /**
         * Hour choices "0" to "24" as strings. Field initializers run before the constructor body,
         * so getString can append to this list there.
         */
        List<String> strings = new ArrayList<>();

        /**
         * Appends 25 entries on each call. The constructor calls it once, so each listener holds
         * exactly 25.
         */
        public List<String> getString() {
            for (int i = 0; i < 25; i++) {
                strings.add(i + "");
            }
            return strings;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.foot_major:
                    // MajorDialog offers only the items currently on, taken from getMajor.
                    // Confirming sets the main category and redraws.
                    new MajorDialog(activity, getMajor()) {
                        @Override
                        protected void onConfirm(String category_id, String category_name) {
                            userConfigBean.setCategory_id(category_id);
                            userConfigBean.setCategory_name(category_name);
                            notifyDataSetChanged();
                        }
                    }.show();
                    break;
                case R.id.foot_time:
                    // Both wheels use strings, so the selected indices map straight to hours.
                    // Picking indices 9 and 18 stores start "9" and end "18", which setTime shows
                    // as "9:00至18:00".
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            userConfigBean.setStart(strings.get(options1));
                            userConfigBean.setEnd(strings.get(options2));
                            notifyDataSetChanged();
                        }
                    })
                            .setContentTextSize(20)
                            .setTitleBgColor(Color.parseColor("#ffffff"))
                            .setCancelColor(Color.parseColor("#666666"))
                            .setSubmitColor(Color.parseColor("#36a1fd"))
                            .setSubCalSize(20)
                            .setLabels("至", "", "")
                            .build();
                    // The third wheel is null, so only two columns show.
                    pvOptions.setNPicker(strings, strings, null);
                    pvOptions.show();

                    break;
                case R.id.foot_week:
                    // Week days are chosen in WeekActivity. Its result returns to the activity's
                    // onActivityResult under request code 7, not to this adapter.
                    activity.startActivityForResult(new Intent(activity, WeekActivity.class), 7);
                    break;
                case R.id.foot_shield:
                    // Toggles between "1" and "2"; any value other than "1" becomes "1".
                    userConfigBean.setShield(userConfigBean.getShield().equals("1") ? "2" : "1");
                    notifyDataSetChanged();
                    break;
                case R.id.foot_join_open:
                    // Receive decides whether the week and time rows show, so the footer is
                    // redrawn.
                    userConfigBean.setReceive(userConfigBean.getReceive().equals("1") ? "2" : "1");
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * position must index lists, not the footer. The new label is split again on the next bind.
     */
    public void refreshLabel(int position, String label) {
        lists.get(position).setLabel(label);
        notifyDataSetChanged();
    }

    /**
     * Only discounts "10", "8" and "5" change the displayed price on the next bind.
     */
    public void refreshPrice(int position, String price, String dis) {
        lists.get(position).setPrice(price);
        lists.get(position).setDiscount(dis);
        notifyDataSetChanged();
    }

    /**
     * Builds one PostBean per item, in list order, including items that are off. The footer config
     * is not included.
     */
    public List<PostBean> getLists() {
        List<PostBean> postBeanLists = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            PostBean pb = new PostBean();
            pb.qualifications_id = lists.get(i).getQualifications_id();
            pb.price = lists.get(i).getPrice();
            pb.label = lists.get(i).getLabel();
            pb.status = lists.get(i).getStatus();
            pb.discount = lists.get(i).getDiscount();
            pb.category_id = lists.get(i).getCategory_id();
            postBeanLists.add(pb);
        }
        return postBeanLists;
    }

    /**
     * Returns the first missing setting as a message, or an empty string when all are set. Items
     * come first, in list order and only those that are on, with price checked before label. Then
     * the config is checked: the time range needs both start and end non-empty, then the week
     * period, then the main category id, which may also be null.
     */
    public String check() {
        String s;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getStatus().equals("1") && lists.get(i).getPrice().equals("")) {
                s = "请设置技能价格";
                return s;
            }

            if (lists.get(i).getStatus().equals("1") && lists.get(i).getLabel().equals("")) {
                s = "请设置技能标签";
                return s;
            }

        }
        s = (!getConfig().getStart().equals("") && !getConfig().getEnd().equals("")) ? (getConfig().getPeriod().equals("") ? "请设置重复周期" : ((getConfig().getCategory_id() != null && !getConfig().getCategory_id().equals("")) ? "" : "请设置主接单品类")) : "请设置接单时间段";
        return s;
    }

    /**
     * Only items that are on are included; the main category dialog offers exactly these.
     */
    public List<MajorBean> getMajor() {
        List<MajorBean> majorBeanList = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getStatus().equals("1")) {
                MajorBean bean = new MajorBean();
                bean.category_id = lists.get(i).getCategory_id();
                bean.category_name = lists.get(i).getCategory_name();
                bean.icon = lists.get(i).getIcon();
                majorBeanList.add(bean);
            }
        }
        return majorBeanList;
    }

    public JoinBean.UserConfigBean getConfig() {
        return userConfigBean;
    }

    /**
     * Builds "start:00至end:00" and colors only the separator. With start "9", s is "9:00", so the
     * span covers index 4 to 5, the single character between the two times.
     */
    private SpannableString setTime(String start, String end) {
        String s = start + ":00";
        String e = end + ":00";
        SpannableString sp = new SpannableString(s + "至" + e);
        sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text333)), s.length(), s.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Maps comma-separated codes to day names, from 1 for Sunday to 7 for Saturday, each followed
     * by a space: "1,7" gives "周日 周六 ". Unknown codes are skipped, and an empty period gives an
     * empty string.
     */
    private String setWeek(String period) {
        String s = "";
        String[] strArrays = period.split(",");
        for (int i = 0; i < strArrays.length; i++) {
            switch (strArrays[i]) {
                case "1":
                    s = s + "周日 ";
                    break;
                case "2":
                    s = s + "周一 ";
                    break;
                case "3":
                    s = s + "周二 ";
                    break;
                case "4":
                    s = s + "周三 ";
                    break;
                case "5":
                    s = s + "周四 ";
                    break;
                case "6":
                    s = s + "周五 ";
                    break;
                case "7":
                    s = s + "周六 ";
                    break;
            }
        }
        return s;
    }

    /**
     * True when three or more items are on.
     */
    private boolean checkNumber() {
        boolean isMoreThree;
        int num = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getStatus().equals("1")) {
                num += 1;
            }
        }
        isMoreThree = num >= 3;
        return isMoreThree;
    }

    /**
     * Sets noneChecked to true before testing each item and stops at the first item that is on. It
     * ends false when any item is on and true when none is. With an empty list the loop never
     * runs, so noneChecked keeps its old value.
     */
    private void checkCheck() {
        for (int i = 0; i < lists.size(); i++) {
            noneChecked = true;
            if (lists.get(i).getStatus().equals("1")) {
                noneChecked = false;
                break;
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Runs a bottom sheet where the user picks a gift, a quantity and a recipient, shows the total and
 * sends the gift over one of two HTTP posts chosen by the type string. Type "3" sends through the
 * chatroom post to a member picked from a popup list. Any other type sends through the live post
 * to the current live host. Listeners fill the shared fields currentGift, currentGiftNum and
 * objectId, which the send button and setTotalPay read. Callers construct it, call setRoomId, fill
 * the gifts and page dots with replaceAll, then call show. A successful send posts a PostGiftEvent
 * on EventBus and closes the sheet.
 */
package com.lc.peipei.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.DiamondChargeActivity;
import com.lc.peipei.adapter.Gift2Adapter;
import com.lc.peipei.bean.ChosePersonBean;
import com.lc.peipei.bean.Gift2Bean;
import com.lc.peipei.bean.GiftNumBean;
import com.lc.peipei.conn.ChatroomSendGiftAsyPost;
import com.lc.peipei.conn.LiveSendGiftAsyPost;
import com.lc.peipei.tlive.model.CurLiveInfo;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.view.BottomPopPanel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the recipient row, quantity row, total label, custom-quantity
 * submit button and send button, all registered in initView; the recipient row is registered only
 * for type "3".
 */
public class GiftBottomPop implements View.OnClickListener {

    private final String TAG = GiftBottomPop.class.getSimpleName();
    public BottomPopPanel bottomPopPanel;
    protected ImageView arrowPerson;
    protected TextView name;
    protected LinearLayout choseObject;
    protected RecyclerView giftRecycler;
    protected LinearLayout pointContainer;
    protected ImageView diamonIcon;
    protected TextView totalPay;
    protected TextView send;
    protected TextView giftNum;
    protected ImageView arrowNum;
    protected LinearLayout numContainer;
    protected EditText giftNumEdit;
    protected TextView submitGiftNum;
    protected LinearLayout giftNumInput;
    private Activity activity;
    ChosePersonPopView chosePersonPopView;
    Gift2Adapter adapter;
    ChoseGiftNumView choseGiftNum;
    List<View> pointList;
    //游标显示数量
    private int pageNum;
    GridLayoutManager gridLayoutManager;

    /**
     * Stays null until a gift cell is tapped, and both send and setTotalPay check for that.
     */
    private Gift2Bean.DataBean currentGift;
    /**
     * Zero means no quantity is chosen yet, which makes show() apply the first quantity option.
     */
    private int currentGiftNum = 0;
    /**
     * Empty means no recipient; send refuses to run until it is set. For types other than "3",
     * initView fills it with the host id.
     */
    private String objectId = "";

    /**
     * Field initializers, including giftType = "" and both posts, run before this body, so
     * giftType must be assigned here before initView branches on it.
     */
    public GiftBottomPop(Activity activity, String type) {
        this.activity = activity;
        this.giftType = type;
        initView();
    }

    /**
     * Writes the room id into the post that matches the type; any other type leaves both posts
     * unchanged. It returns this so it can be chained after the constructor.
     */
    public GiftBottomPop setRoomId(String roomId) {
        if (giftType.equals("2")) {
            liveSendGiftAsyPost.live_id = roomId;
        } else if (giftType.equals("3")) {
            chatroomSendGiftAsyPost.chat_room_id = roomId;
        }
        return this;
    }

    /**
     * Built once when the object is created, with the user id read from preferences at that
     * moment. Gift, recipient and count are written into it on each send, and the room comes from
     * setRoomId.
     */
    ChatroomSendGiftAsyPost chatroomSendGiftAsyPost = new ChatroomSendGiftAsyPost("", "", BaseApplication.basePreferences.getUserID(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            // The recipient label is read when the response arrives, not when the request was
            // made.
            EventBus.getDefault().post(new PostGiftEvent(currentGift, currentGiftNum, name.getText().toString(), true));
            dismiss();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Runs after success or failure, re-enabling the send button that onClick disables
            // right after execute, so a second tap cannot start another request meanwhile.
            send.setClickable(true);
        }
    });

    /**
     * Works like the chatroom post; on each send its recipient is set to the live host rather than
     * to objectId.
     */
    LiveSendGiftAsyPost liveSendGiftAsyPost = new LiveSendGiftAsyPost("", BaseApplication.basePreferences.getUserID(), "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            EventBus.getDefault().post(new PostGiftEvent(currentGift, currentGiftNum, name.getText().toString(), true));
            dismiss();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            send.setClickable(true);
        }
    });

    private String giftType = "";

    ChoseGiftNumView.OnNumItemClickListener onNumItemClickListener = new ChoseGiftNumView.OnNumItemClickListener() {
        @Override
        public void itemClicked(int num) {
            // A positive count is applied at once; zero or less opens the custom-number row, whose
            // submit button then sets the count.
            if (num > 0) {
                setGiftNumText(num);
                currentGiftNum = num;

                setTotalPay();

            } else {
                giftNumInput.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Stores the picked member as the recipient, shows the name and closes the member list if it
     * is open.
     */
    ChosePersonPopView.OnNumItemClickListener personClick = new ChosePersonPopView.OnNumItemClickListener() {
        @Override
        public void itemClicked(String id, String name) {
            objectId = id;
            GiftBottomPop.this.name.setText(name);
            if (chosePersonPopView.getVisibility() == View.VISIBLE) {
                chosePersonPopView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chose_object) {
            if (chosePersonPopView.getVisibility() == View.VISIBLE) {
                chosePersonPopView.setVisibility(View.GONE);
            } else {
                chosePersonPopView.show(choseObject);
            }
        } else if (v.getId() == R.id.num_container) {
            if (choseGiftNum.getVisibility() == View.VISIBLE) {
                choseGiftNum.dismiss();
            } else {
                choseGiftNum.show();
            }
        } else if (v.getId() == R.id.total_pay) {
            activity.startActivity(new Intent(activity, DiamondChargeActivity.class));
        } else if (v.getId() == R.id.submit_gift_num) {

            // The custom quantity needs text. Input that does not parse, such as letters or a
            // number past the int range, shows the same toast and keeps the previous count.
            if (TextUtils.isEmpty(giftNumEdit.getText().toString())) {
                UtilToast.show("请输入您要购买的数量");
            } else {

                int num;
                try {
                    num = Integer.parseInt(giftNumEdit.getText().toString());
                } catch (NumberFormatException e) {
                    UtilToast.show("请输入您要购买的数量");
                    return;
                }
                // Zero or negative values parse and are stored; the send checks later reject
                // anything under 1.
                setGiftNumText(num);
                giftNumInput.setVisibility(View.GONE);
                currentGiftNum = num;
                setTotalPay();
                hintKbTwo();
            }
        } else if (v.getId() == R.id.send) {

            // Checks run in order: recipient set, not yourself, gift chosen, count at least 1. The
            // first check that fails shows its toast and nothing is sent.
            if (TextUtils.isEmpty(objectId)) {
                UtilToast.show("请选择送礼物的对象");
            } else if (BaseApplication.basePreferences.getUserID().equals(objectId)) {
                UtilToast.show("您不能送给自己礼物");
            } else if (currentGift == null) {
                UtilToast.show("请选择您要赠送的礼物");
            } else if (currentGiftNum < 1) {
                UtilToast.show("请选择您要赠送的礼物数量");
            } else {
                // Type "3" sends to the chosen member. Any other type sends to the live host, so
                // objectId is only validated here.
                if (giftType.equals("3")) {
                    chatroomSendGiftAsyPost.gift_id = currentGift.getId();
                    chatroomSendGiftAsyPost.service_id = objectId;
                    chatroomSendGiftAsyPost.number = String.valueOf(currentGiftNum);
                    chatroomSendGiftAsyPost.execute(activity);
                    send.setClickable(false);
                } else {
                    liveSendGiftAsyPost.gift_id = currentGift.getId();
                    liveSendGiftAsyPost.service_id = CurLiveInfo.getHostID();
                    liveSendGiftAsyPost.number = String.valueOf(currentGiftNum);
                    liveSendGiftAsyPost.execute(activity);
                    send.setClickable(false);
                }
            }
        }

    }

    private void setGiftNumText(int num) {
        String temp = num + "个";
        SpannableString spannableString = new SpannableString(temp);
        // Colours the digits but not the trailing unit character; for 12 the text is "12个", length
        // 3, so the span covers indices 0 to 2.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1c9aff")), 0, temp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftNum.setText(spannableString);
    }

    private void setTotalPay() {
        if (currentGift != null && currentGiftNum > 0) {
            // The cast to long keeps the product from overflowing int; 3 of a gift whose
            // getTotal() is 520 shows "1560 充值".
            long temp = (long) currentGiftNum * currentGift.getTotal();
            totalPay.setText(temp + " 充值");
        } else {
            totalPay.setText("0 充值");
        }
    }

    /**
     * For type "3" it syncs the recipient with the current mic list before opening. An empty list
     * clears it. A member list that needs a refresh is reloaded. Otherwise, if no recipient is
     * set, the first member is chosen through the same listener a tap would use.
     */
    public void show() {

        if (giftType.equals("3")) {

            if (RoomInfoHolder.getINSTANCE().getCurrentMacList().size() == 0) {
                objectId = "";
                name.setText(objectId);
            } else if (chosePersonPopView.needRefresh()) {
                chosePersonPopView.refreshMemberAndShow(null);
            } else if (RoomInfoHolder.getINSTANCE().getCurrentMacList().size() > 0 && objectId.equals("")) {
                chosePersonPopView.onPeopleItemClickListener.itemClicked(((ChosePersonBean) chosePersonPopView.adapter.get(0)).userId, ((ChosePersonBean) chosePersonPopView.adapter.get(0)).userName);
            }
        }

        // Until a quantity is chosen, it applies the first option in the quantity list through its
        // listener, so the count and total are filled in.
        if (currentGiftNum == 0 && choseGiftNum.onItemClickedListener != null && choseGiftNum.adapter.getItemCount() > 0) {
            choseGiftNum.onNumItemClickListener.itemClicked(((GiftNumBean) choseGiftNum.adapter.get(0)).num);
        }

        bottomPopPanel.show();
    }

    public void dismiss() {
        bottomPopPanel.dismiss();
    }


    /**
     * Looks up every view inside the panel layout and wires the listeners. It must run before
     * show, replaceAll or any click, because they all use these fields.
     */
    private void initView() {

        bottomPopPanel = new BottomPopPanel(activity, R.layout.bottom_gift_pop);
        bottomPopPanel.setCancelable(true);
        arrowPerson = (ImageView) bottomPopPanel.findViewById(R.id.arrow_person);
        name = (TextView) bottomPopPanel.findViewById(R.id.name);
        // Only type "3" gets the recipient picker. Other types fix the recipient to the live host,
        // read once here, so a later host change is not picked up.
        if (giftType.equals("3")) {

            arrowPerson.setVisibility(View.VISIBLE);
            choseObject = (LinearLayout) bottomPopPanel.findViewById(R.id.chose_object);
            choseObject.setOnClickListener(this);
            chosePersonPopView = (ChosePersonPopView) bottomPopPanel.findViewById(R.id.chosePersonPopView);
            chosePersonPopView.setOnPeopleItemClickListener(personClick);
        } else {
            arrowPerson.setVisibility(View.GONE);
            name.setText(CurLiveInfo.getHostName());
            objectId = CurLiveInfo.getHostID();
        }

        giftRecycler = (RecyclerView) bottomPopPanel.findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) giftRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        pointContainer = (LinearLayout) bottomPopPanel.findViewById(R.id.point_container);
        diamonIcon = (ImageView) bottomPopPanel.findViewById(R.id.diamon_icon);
        totalPay = (TextView) bottomPopPanel.findViewById(R.id.total_pay);
        totalPay.setOnClickListener(this);
        send = (TextView) bottomPopPanel.findViewById(R.id.send);
        send.setOnClickListener(this);
        giftNum = (TextView) bottomPopPanel.findViewById(R.id.gift_num);
        arrowNum = (ImageView) bottomPopPanel.findViewById(R.id.arrow_num);
        numContainer = (LinearLayout) bottomPopPanel.findViewById(R.id.num_container);
        numContainer.setOnClickListener(this);

        //礼物列表
        gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftRecycler.setLayoutManager(gridLayoutManager);
        giftNumEdit = (EditText) bottomPopPanel.findViewById(R.id.gift_num_edit);
        submitGiftNum = (TextView) bottomPopPanel.findViewById(R.id.submit_gift_num);
        submitGiftNum.setOnClickListener(this);
        giftNumInput = (LinearLayout) bottomPopPanel.findViewById(R.id.gift_num_input);
        giftRecycler.setAdapter(adapter = new Gift2Adapter(activity, new ArrayList<>()));
        adapter.setOnItemClickedListener(giftClickListener);

        //游标监听
        giftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                int adapterNowPos = l.findFirstVisibleItemPosition();
                l.getItemCount();

                // Each page holds 8 gifts; the dot switches once the first visible position is
                // halfway into the next page.
                if (adapterNowPos >= 4) {
                    // For example, a first visible position of 4 gives (4+4)/8 = 1, position 11
                    // still gives 1, and position 12 gives 2.
                    setNavigatiorPoint((adapterNowPos + 4) / 8);
                } else {
                    setNavigatiorPoint(0);
                }

            }
        });

        //变更数量popview
        choseGiftNum = (ChoseGiftNumView) bottomPopPanel.findViewById(R.id.choseGiftNum);
        choseGiftNum.setOnNumItemClickListener(onNumItemClickListener);

    }

    //礼物点击监听
    EAdapter.OnItemClickedListener giftClickListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // Only the selected gift changes; the count stays, so the total is recomputed with the
            // existing quantity.
            currentGift = adapter.get(position);
            setTotalPay();
        }
    };

    //设置游标位置
    private void setNavigatiorPoint(int position) {

        // Colours the dot at position white and the rest gray. An out-of-range position leaves
        // every dot gray, and pointList is only built by initNavigator, which replaceAll calls.
        for (int i = 0; i < pointList.size(); i++) {
            pointList.get(i).setBackground(activity.getResources().getDrawable(i == position ? R.drawable.oval_white : R.drawable.oval_gray));
        }
    }

    private void initNavigator() {

        // Rebuilds the dots from scratch, removing the old ones, so repeated replaceAll calls do
        // not stack dots.
        pointList = new ArrayList<>();
        pointContainer.removeAllViews();
        //游标
        for (int i = 0; i < pageNum; i++) {
            View view = new View(activity);
            view.setBackground(activity.getResources().getDrawable(R.drawable.oval_gray));
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) ScaleScreenHelperFactory.getInstance().getSize(15), (int) ScaleScreenHelperFactory.getInstance().getSize(15));
            p.setMargins((int) ScaleScreenHelperFactory.getInstance().getSize(20), 0, 0, 0);
            view.setLayoutParams(p);
            pointList.add(view);
            pointContainer.addView(view);
        }
    }

    //统一 替换
    public void replaceAll(List<Gift2Bean.DataBean> newList) {
        adapter.replace(newList);
        //初始化游标数量
        pageNum = newList.size() / 8;
        if (newList.size() % 8 != 0) {
            pageNum++;
        }
        initNavigator();
        setNavigatiorPoint(0);
    }

    /**
     * Hides the soft keyboard after a custom quantity is submitted, but only when there is a
     * focused view with a window token to close it from.
     */
    private void hintKbTwo() {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}

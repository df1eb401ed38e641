/*
 * Drives the room header: the owner's avatar and name, the compere seat with its voice wave, a
 * gift animation slot, the popularity count and three tap targets. Owner and compere details
 * arrive asynchronously from Tencent IM profile lookups keyed by user id. currentComperedId
 * remembers which compere is shown, so repeated updates for the same id skip the lookup. Taps
 * check the shared RoomInfoHolder singleton and the locally stored user id to choose a dialog or
 * screen. setActivity must be called before any tap, because it supplies the Activity and builds
 * both dialogs.
 */
package com.lc.peipei.tvioce.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.GifImgBean;
import com.lc.peipei.tvioce.activity.ChatRoomContributeActivity;
import com.lc.peipei.tvioce.dialog.OperateDialogHelper;
import com.lc.peipei.tvioce.dialog.PersonalCarDialog;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.torsarel.xlibrary.utils.FrescoLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class RoomCompereContainer extends RelativeLayout implements View.OnClickListener {
    private final String TAG = RoomCompereContainer.class.getSimpleName();
    protected SimpleDraweeView ownerAvatar;
    protected TextView ownerName;
    public WaveView waveview;
    protected SimpleDraweeView compereAvatar;
    protected TextView compereName;
    protected SimpleDraweeView animation1;
    protected ImageView champin;
    protected TextView roomNumber;
    protected RelativeLayout hostContainer;
    protected RelativeLayout compereAvatarConatiner;
    protected RelativeLayout champinContainer;
    protected OperateDialogHelper operateHelper;
    PersonalCarDialog personalCarDialog;
    private Activity activity;
    private String hostId;
    /**
     * "" means no compere is shown. It is reset whenever the seat is emptied, closed or cleared,
     * or a lookup fails, so the next non-empty id always triggers a fresh lookup.
     */
    private String currentComperedId = "";

    /**
     * Each call builds new dialog helpers bound to the given Activity.
     */
    public RoomCompereContainer setActivity(Activity activity) {
        this.activity = activity;
        operateHelper = new OperateDialogHelper(this.activity);
        personalCarDialog = new PersonalCarDialog(this.activity);
        return this;
    }

    public RoomCompereContainer(Context context) {
        super(context);
        initView();
    }

    public RoomCompereContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_compere, this);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ownerAvatar = (SimpleDraweeView) findViewById(R.id.owner_avatar);
        ownerName = (TextView) findViewById(R.id.owner_name);
        hostContainer = (RelativeLayout) findViewById(R.id.host_container);
        hostContainer.setOnClickListener(this);
        waveview = (WaveView) findViewById(R.id.waveview);
        compereAvatar = (SimpleDraweeView) findViewById(R.id.compere_avatar);
        compereName = (TextView) findViewById(R.id.compere_name);
        compereAvatarConatiner = (RelativeLayout) findViewById(R.id.compere_avatar_conatiner);
        compereAvatarConatiner.setOnClickListener(this);
        animation1 = (SimpleDraweeView) findViewById(R.id.animation1);
        champin = (ImageView) findViewById(R.id.champin);
        roomNumber = (TextView) findViewById(R.id.roomNumber);
        champinContainer=(RelativeLayout)findViewById(R.id.champin_container);
        champinContainer.setOnClickListener(this);
    }

    /**
     * The owner is looked up only when the id differs from the last one, so repeated calls with
     * the same id make no request. The id is recorded before the reply arrives, so after a failed
     * lookup the same id is not requested again and the old avatar and name stay.
     */
    public RoomCompereContainer setHostInfo(String hostId) {
        if (this.hostId == null || !this.hostId.equals(hostId)) {
            this.hostId = hostId;
            List<String> userIds = new ArrayList<>();
            userIds.add(this.hostId);
            TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // Only the first profile is read, since the request contains a single id.
                    ownerAvatar.setImageURI(Uri.parse(timUserProfiles.get(0).getFaceUrl()));
                    ownerName.setText(timUserProfiles.get(0).getNickName());
                }
            });
        }
        return this;
    }

    private Handler handler = new Handler();

    /**
     * There are three cases. An empty id shows the no-compere seat, "-1" shows the closed seat,
     * and any other id is looked up unless it is already shown. In that last case the wave follows
     * isOpen even when no lookup is made; in the other two it is stopped.
     */
    public RoomCompereContainer setCompereInfo(String compereId, boolean isOpen) {
        Log.e(TAG,"setCompereInfo  compereId="+compereId+"   openMic="+isOpen+"  currentComperedId="+currentComperedId);
        if (TextUtils.isEmpty(compereId)) {//没有主持人
            currentComperedId = "";
            setCompereInfo("res://com.lc.peipei/2130903292", "");
            waveview.stop();
        } else {
            if (compereId.equals("-1")) {//主持位关闭
                currentComperedId = "";
                setCompereInfo("res://com.lc.peipei/2130903291", "");
                waveview.stop();
            } else {
                if (!currentComperedId.equals(compereId)) {
                    currentComperedId = compereId;
                    // Captured so each callback can tell whether a newer id replaced it. If A is
                    // requested and then B, A's late reply sees currentComperedId "B" and is
                    // dropped.
                    final String requestedId = compereId;
                    List<String> userIds = new ArrayList<>();
                    userIds.add(currentComperedId);
                    TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                            // On failure the id is cleared, so a later call with the same id looks
                            // it up again, and the seat falls back to the no-compere image.
                            if (requestedId.equals(currentComperedId)) {
                                currentComperedId = "";
                                setCompereInfo("res://com.lc.peipei/2130903292", "");
                            }
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            // Fills the seat asynchronously, if the compere is still the current one.
                            if (requestedId.equals(currentComperedId)) {
                                setCompereInfo(timUserProfiles.get(0).getFaceUrl(), timUserProfiles.get(0).getNickName());
                            }
                        }
                    });
                }
                if (isOpen) {
                    waveview.start();
                } else {
                    waveview.stop();
                }
            }
        }
        return this;
    }

    /**
     * Expects exactly three elements and uses the third as the gift name; arrays of any other
     * length are ignored.
     */
    public void playAnmi(String[] args) {
        Log.e("playAnmi",args.toString());
        if (args.length == 3) {
            playGift(args[2]);
        }
    }


    /**
     * As in the seat tile, name must be a GifImgBean.map key, and each call schedules its own hide
     * after 3500 ms.
     */
    public void playGift(String name) {
        animation1.setVisibility(VISIBLE);
        FrescoLoader.loadGif(animation1, "res://com.lc.peipei/" + GifImgBean.map.get(name).gif);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation1.setVisibility(GONE);
            }
        }, 3500);
    }

    /**
     * A private overload that only paints the seat. An empty name shows the bare seat label;
     * otherwise the name follows the compere prefix. userName must be non-null.
     */
    private void setCompereInfo(String imgUrl, String userName) {
        compereAvatar.setImageURI(imgUrl);
        if (userName.equals("")) {
            compereName.setText("主持位");
        } else {
            compereName.setText("主持 : " + userName);
        }
    }

    /**
     * For example, 1200 shows "人气:1200".
     */
    public RoomCompereContainer setRoomTotal(long roomTotal) {
        roomNumber.setText("人气:"+roomTotal);
        return this;
    }

    /**
     * Relies on activity and the dialogs created in setActivity, so a tap before that call has
     * nothing to open with.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.host_container) {//跳转用户信息页面
            // A host id that is empty or "0" does not open a profile.
            if (!TextUtils.isEmpty(hostId) && !hostId.equals("0")) {
                activity.startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", hostId));
            }
        } else if (view.getId() == R.id.compere_avatar_conatiner) {//主持人信息操作面板，包括上下麦序，查看相关信息
            if (RoomInfoHolder.getINSTANCE().getCompereList().contains(BaseApplication.basePreferences.getUserID())) {//用户本人是否是主持人

                if (RoomInfoHolder.getINSTANCE().getInRoomCompereList().contains(BaseApplication.basePreferences.getUserID())) {//用户本人是否在主持人麦序中
                    if (RoomInfoHolder.getINSTANCE().getCurrentCompereId().equals(BaseApplication.basePreferences.getUserID())) {//用户是当前主持人
                        // A user who is the current compere is offered leaving the seat, with
                        // their own id as the target. Every branch here passes position 0.
                        operateHelper
                                .setOpearteId(RoomInfoHolder.getINSTANCE().getCurrentCompereId())
                                .setOpeartePosition(0)
                                .show("下麦");
                    } else {//用户排麦等麦主持
                        operateHelper
                                .setOpearteId(BaseApplication.basePreferences.getUserID())
                                .setOpeartePosition(0)
                                .show("查看主持人麦序", "离开主持人麦序");
                    }
                } else {
                    if (RoomInfoHolder.getINSTANCE().getInRoomCompereList().size() == 0) {//主持人位是空
                        operateHelper
                                .setOpearteId(BaseApplication.basePreferences.getUserID())
                                .setOpeartePosition(0)
                                .show("当主持");
                    } else {//主持人位上有人，但是用户没有排麦
                        operateHelper
                                .setOpearteId(RoomInfoHolder.getINSTANCE().getCurrentCompereId())
                                .setOpeartePosition(0)
                                .show("送礼物", "查看信息", "排队主持人");//显示操作选择
                    }
                }
            } else {
                // A user who is not a compere sees the current compere's card if one is seated;
                // otherwise a notice is shown.
                if (!TextUtils.isEmpty(RoomInfoHolder.getINSTANCE().getCurrentCompereId())) {
                    personalCarDialog.show(RoomInfoHolder.getINSTANCE().getCurrentCompereId());
                } else {
                    UtilToast.show("您不是当前房间的主持人");
                }
            }
        } else if (view.getId() == R.id.champin_container) {//贡献榜单
            // Skipped while the holder's room id is 0. The id is passed to the ranking screen as a
            // string extra, alongside two fixed string extras.
            if (RoomInfoHolder.getINSTANCE().getRoomId() != 0) {
                Intent intent = new Intent(activity, ChatRoomContributeActivity.class);
                intent.putExtra("roomId", String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()));
                intent.putExtra("askType", "inside");
                intent.putExtra("showType", "1");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Paints the same state as the empty-id branch of setCompereInfo. Clearing currentComperedId
     * makes the next compere id trigger a new lookup.
     */
    public RoomCompereContainer clearCompere() {
        currentComperedId = "";
        compereAvatar.setImageURI(Uri.parse("res://com.lc.peipei/2130903292"));
        compereName.setText("主持位");
        waveview.stop();
        return this;
    }

    private OnItemClickLitener onItemClickLitener;

    public RoomCompereContainer setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
        return this;
    }

    public interface OnItemClickLitener {
        void onItemClicked(int position);
    }
}

/*
 * Background Service that owns the room's floating window and tears the room down when it is
 * destroyed. Bound clients get a TBinder whose call shows the window with the room number and
 * title from RoomInfoHolder. Two EventBus events, handled on a background thread, either remove
 * the window and stop the service or reopen the room screen for the room type. On destroy it
 * leaves a fixed IM group and the live room and disconnects SocketLongConnect.
 */
package com.lc.peipei.tvioce.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.lc.peipei.tvioce.activity.AccompanyActivity;
import com.lc.peipei.tvioce.activity.AppointOrderActivity;
import com.lc.peipei.tvioce.activity.BlindDateActivity;
import com.lc.peipei.tvioce.activity.KTVActivity;
import com.lc.peipei.tvioce.event.FloatWindowCloseEvent;
import com.lc.peipei.tvioce.event.FloatWindowContainerEvent;
import com.lc.peipei.tvioce.helper.EWindowManager;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVLiveManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;

public class TVoiceService extends Service {

    public class TBinder extends Binder{
        public void showFloatView(){
            showSuspensionView();
        }
    }


    public TBinder tBinder = new TBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so the events reach the service only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return tBinder;
    }

    public void showSuspensionView(){
        Log.e("showSuspensionView", RoomInfoHolder.getINSTANCE().getCover());
        EWindowManager.createView(getApplicationContext(),String.valueOf(RoomInfoHolder.getINSTANCE().getRoomNumber()), RoomInfoHolder.getINSTANCE().getTitle());
    }

    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void Close(FloatWindowCloseEvent event){
        EWindowManager.removeView(getApplicationContext());
        stopSelf();
    }

    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void GotoMain(FloatWindowContainerEvent event){
        Class clazz = null;
        RoomInfoHolder.getINSTANCE().setBind_service(false);
        switch (RoomInfoHolder.getINSTANCE().getRoomType()) {
            case 1://预约约会
                clazz = AppointOrderActivity.class;
                break;
            case 2://伴唱陪伴
                clazz = AccompanyActivity.class;
                break;
            case 3://盲盒约会
                clazz = BlindDateActivity.class;
                break;
            case 4://实时K歌
                clazz = KTVActivity.class;
                break;
        }
        Intent startIntent = new Intent(this,clazz);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startIntent);
        EWindowManager.removeView(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // The group id is fixed in code, not taken from RoomInfoHolder, and both callbacks ignore
        // the result.
        TIMGroupManager.getInstance().quitGroup("@TGS#aSBLTTAFB", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        EventBus.getDefault().unregister(this);
        ILVLiveManager.getInstance().onDestory();
        ILiveRoomManager.getInstance().quitRoom(null);
        // getINSTANCE always returns an instance, creating one if needed, so disconnect always has
        // a target.
        try {
            SocketLongConnect.getINSTANCE().disconnect();
        } catch (IOException err) {
            err.printStackTrace();
        }
        super.onDestroy();
    }

}

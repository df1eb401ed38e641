/*
 * Starts CallNewActivity for either side of a call and puts the role in the "type" extra: "1" for
 * the caller through makeCall and "2" for the callee through acceptCall. The caller passes the
 * callee id, call type, number, free time and fee; the callee passes the caller id, the received
 * call id and the call type.
 */
package com.lc.peipei.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lc.peipei.activity.CallNewActivity;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class CallUtil {

    /**
     * @param activity 上下文
     * @param userend  被叫方帐号（userId）
     * @param callType 通话类型
     */
    public static void makeCall(Activity activity, String userend, String callNum, int callType, String freeTime, String fee) {
        // Logs the logged-in user id at error level before placing the call.
        Log.e("makeCall", "" + ILiveLoginManager.getInstance().getMyUserId());
        Intent intent = new Intent(activity, CallNewActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("HostId", userend);
        // The caller always sends CallId 0; only acceptCall passes a real call id.
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", callType);
        intent.putExtra("CallNumbers", callNum);
        intent.putExtra("freeTime", freeTime);
        intent.putExtra("fee", fee);
        activity.startActivity(intent);
    }

    /**
     * @param activity 上下文
     * @param HostId   主叫方帐号（userId）
     * @param CallId   通话ID
     * @param CallType 通话类型
     */
    public static void acceptCall(Activity activity, String HostId, int CallId, int CallType) {
        Intent intent = new Intent(activity, CallNewActivity.class);
        //被叫方
        intent.putExtra("type", "2");
        intent.putExtra("HostId", HostId);
        intent.putExtra("CallId", CallId);
        intent.putExtra("CallType", CallType);
        activity.startActivity(intent);
    }

}

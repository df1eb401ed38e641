// Stand-in for Tencent's call SDK (com.tencent.callsdk): a call notification; the app reads no field.
package com.tencent.callsdk;

public class ILVCallNotification {
}

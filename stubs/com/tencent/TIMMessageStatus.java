// Stand-in for Tencent's IM SDK (com.tencent): sending state of a message.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}

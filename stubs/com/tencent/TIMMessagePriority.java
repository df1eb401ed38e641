// Stand-in for Tencent's IM SDK (com.tencent): message priority.
package com.tencent;

public enum TIMMessagePriority {
    High, Normal, Low, Lowest
}

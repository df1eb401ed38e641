// Stand-in for Tencent's IM SDK (com.tencent): conversation types.
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}

// Stand-in for Tencent's IM SDK (com.tencent): group system notice subtypes.
package com.tencent;

public enum TIMGroupSystemElemType {
    INVALID, TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, TIM_GROUP_SYSTEM_CUSTOM_INFO
}

// Stand-in for Tencent's IM SDK (com.tencent): profile gender, value 1 = male.
package com.tencent;

public enum TIMFriendGenderType {
    Unknow(0), Male(1), Female(2);

    private final long value;

    TIMFriendGenderType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}

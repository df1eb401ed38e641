// Stand-in for Tencent's IM SDK (com.tencent): emoticon element (emoticon index).
package com.tencent;

public class TIMFaceElem extends TIMElem {
    private int index;

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

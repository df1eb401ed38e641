// Stand-in for Tencent's IM SDK (com.tencent): image element (local path or address of the image).
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

// Stand-in for Tencent's beauty filter (com.tencent.ilivefilter): keeps the settings and passes
// frames through unchanged (no renderer).
package com.tencent.ilivefilter;

import android.content.Context;

public class TILFilter {
    private int filter;
    private int beauty;
    private int white;

    public TILFilter(Context context) {
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setBeauty(int beauty) {
        this.beauty = beauty;
    }

    public void setWhite(int white) {
        this.white = white;
    }

    public int processData(byte[] data, int len, int width, int height, int srcType) {
        return 0;
    }

    public void destroyFilter() {
    }
}

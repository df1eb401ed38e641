/*
 * Abstract GET base whose HttpServer annotation fixes one remote base address for every subclass.
 */
package com.lc.peipei.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;

@HttpServer("https://api.weixin.qq.com/sns/")
public abstract class WXBaseGet<T> extends AsyGet<T>{

    public WXBaseGet(AsyCallBack<T> calBack) {
        super(calBack);
    }

}

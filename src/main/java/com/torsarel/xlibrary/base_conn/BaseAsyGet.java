/*
 * Base for GET requests made with the helper library's AsyGet. The HttpServer annotation gives
 * each subclass BaseConn.SERVICE as its server address.
 */
package com.torsarel.xlibrary.base_conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;

@HttpServer(value = BaseConn.SERVICE)
public abstract class BaseAsyGet<T> extends AsyGet<T>
{
    public BaseAsyGet(AsyCallBack<T> callBack)
    {
        super(callBack);
    }

}

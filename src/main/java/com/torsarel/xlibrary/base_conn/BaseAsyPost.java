/*
 * Base for POST requests on AsyPost. The HttpServer annotation gives each subclass the shared
 * BaseConn.SERVICE address.
 */
package com.torsarel.xlibrary.base_conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

@HttpServer(value = BaseConn.SERVICE)
public abstract class BaseAsyPost<T> extends AsyPost<T>
{

    public BaseAsyPost(AsyCallBack<T> callBack)
    {
        super(callBack);
    }

}

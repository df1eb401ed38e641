/*
 * Request with no fields, annotation or parser; it only hands the callback to BaseAsyPost.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;

public class TIdefinderUserPost extends BaseAsyPost {

    public TIdefinderUserPost(AsyCallBack callBack) {
        super(callBack);
    }

}

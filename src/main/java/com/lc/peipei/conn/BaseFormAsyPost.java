/*
 * Base class for form posts: it declares the server address through HttpServer and passes the
 * callback to AsyPostForm.
 */
package com.lc.peipei.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

@HttpServer("https://api.example/index.php/interfaces/")
public class BaseFormAsyPost<bean> extends AsyPostForm<bean> {


    public BaseFormAsyPost(AsyCallBack<bean> back) {
        super(back);
    }
}

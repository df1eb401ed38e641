// Stand-in for the zcx helper library: the callback of a request; every method runs on the main thread.
package com.zcx.helper.http;

public class AsyCallBack<T> {

    public void onStart(int type) throws Exception {
    }

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    /** Called on success with the object given to execute (or null); by default hands on to the 3-argument form. */
    public void onSuccess(String toast, int type, Object o, T t) throws Exception {
        onSuccess(toast, type, t);
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}

// Stand-in for the zcx helper library: the activity base; each activity joins the application's stack while open.
package com.zcx.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zcx.helper.app.AppApplication;

public class AppV4Activity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (AppApplication.INSTANCE != null) {
            AppApplication.INSTANCE.addActivity(this);
        }
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    /** Starts the activity of the given class with the intent's extras. */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(this, cls));
    }

    @Override
    protected void onDestroy() {
        if (AppApplication.INSTANCE != null) {
            AppApplication.INSTANCE.removeActivity(this);
        }
        super.onDestroy();
    }
}

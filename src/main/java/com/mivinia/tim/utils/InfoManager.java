/*
 * A lazily created singleton that reads the current user id from a preferences class reached only
 * through reflection. The constructor loads that class by name and builds an instance from the
 * application object and a fixed name.
 */
package com.mivinia.tim.utils;

import com.zcx.helper.app.AppApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class InfoManager {

    private static InfoManager instance;

    Class preferencesClass;

    Constructor preferencesConstructor;

    Object preferences;

    public static InfoManager getInstance(){
        if (instance == null){
            instance = new InfoManager();
        }
        return instance;
    }
    private InfoManager(){
        try {
            preferencesClass = Class.forName("com.lc.peipei.BasePreferences");
            preferencesConstructor = preferencesClass.getConstructor(AppApplication.class,String.class);
            preferences = preferencesConstructor.newInstance(AppApplication.INSTANCE,"PeiPei");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUID(){
        try {
            // If construction failed, preferencesClass is still null. The resulting exception is
            // caught here, so callers get "" instead of a crash.
            Method getUserID = preferencesClass.getDeclaredMethod("getUserID");
            return (String) getUserID.invoke(preferences);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

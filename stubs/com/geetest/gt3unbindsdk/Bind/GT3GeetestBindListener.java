package com.geetest.gt3unbindsdk.Bind;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Geetest GT3 captcha SDK: the callbacks of one captcha run, in the order
 * GT3GeetestUtilsBind calls them.
 */
public abstract class GT3GeetestBindListener {
    public void gt3CloseDialog(int i) {
    }

    public void gt3DialogReady() {
    }

    public void gt3FirstResult(JSONObject jsonObject) {
    }

    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GetDialogResult(String s) {
    }

    public void gt3GetDialogResult(boolean b, String s) {
    }

    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
    }

    public Map<String, String> gt3SecondResult() {
        return null;
    }

    public void gt3DialogSuccessResult(String s) {
    }

    public void gt3DialogOnError(String s) {
    }
}

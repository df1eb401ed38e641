/*
 * Emoji table loaded with Gson from the emoji_code.json asset into a list of entries, each with a
 * code, a resource id and a type. A second factory builds a bean holding a single empty entry
 * instead.
 */
package com.torsarel.xlibrary.bean;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmojiCodeBean
{

    /**
     * Filled by Gson from a "list" key in the JSON.
     */
    public List<ListBean> list;

    public static class ListBean
    {
        public String code;
        public int resId;
        public int type;
    }

    /**
     * Returns null when the asset cannot be opened or read, so callers must check for it.
     */
    public static EmojiCodeBean parse(Activity act)
    {
        EmojiCodeBean userBean = null;
        try
        {
            //读取json到字符串
            InputStream is = act.getAssets().open("emoji_code.json");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded with the platform default charset.
            String json = new String(buffer);
            Gson gson = new Gson();
            userBean = gson.fromJson(json, EmojiCodeBean.class);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return userBean;
    }

    /**
     * 创建一个只含占位表情的对象
     * @return
     */
    public static EmojiCodeBean parse()
    {
        // A new bean has no list yet, so the null check below always creates one.
        EmojiCodeBean userBean = new EmojiCodeBean();
        if (userBean.list == null)
            userBean.list = new ArrayList<>();
        // The entry keeps its defaults: code null, resId 0 and type 0.
        ListBean bean = new ListBean();
        userBean.list.add(bean);
        return userBean;
    }
}

/*
 * Builds a fixed table of ten emoticon entries once, when the class is first loaded. Each entry
 * pairs a button image with the gif that is sent and a text flag. The same objects go into list,
 * which keeps the order they were added for display, and into map, keyed by flag for lookup by
 * text. Both collections are public, static and mutable, so any change made through them is seen
 * by every user of the class.
 */
package com.lc.peipei.bean;

import com.lc.peipei.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GifImgBean {
    /**
     * Order matches the order the entries are added in the static block below.
     */
    public static List<GifImg> list = new ArrayList<>();
    /**
     * Keyed by flag; a repeated flag would replace the earlier map entry while list kept both.
     */
    public static Map<String, GifImg> map = new HashMap<>();

    public static class GifImg {
        public int img;     //按钮显示
        public int gif;     //真正发送的gif
        public String flag; //也用来显示item文本显示
    }

    static {
        GifImg g1 = new GifImg();
        g1.img = R.mipmap.j_baobao;
        g1.gif = R.drawable.g_baobao;
        g1.flag = "抱抱";
        map.put(g1.flag, g1);
        list.add(g1);

        GifImg g2 = new GifImg();
        g2.img = R.mipmap.j_daku;
        g2.gif = R.drawable.g_daku;
        g2.flag = "大哭";
        map.put(g2.flag, g2);
        list.add(g2);

        GifImg g3 = new GifImg();
        g3.img = R.mipmap.j_daxiao;
        g3.gif = R.drawable.g_daxiao;
        g3.flag = "大笑";
        map.put(g3.flag, g3);
        list.add(g3);

        GifImg g4 = new GifImg();
        g4.img = R.mipmap.j_feiwen;
        g4.gif = R.drawable.g_feiwen;
        g4.flag = "飞吻";
        map.put(g4.flag, g4);
        list.add(g4);

        GifImg g5 = new GifImg();
        g5.img = R.mipmap.j_haixiu;
        g5.gif = R.drawable.g_haixiu;
        g5.flag = "害羞";
        map.put(g5.flag, g5);
        list.add(g5);

        GifImg g6 = new GifImg();
        g6.img = R.mipmap.j_semimi;
        g6.gif = R.drawable.g_semimi;
        g6.flag = "色眯眯";
        map.put(g6.flag, g6);
        list.add(g6);

        GifImg g7 = new GifImg();
        g7.img = R.mipmap.j_shengqi;
        g7.gif = R.drawable.g_shengqi;
        g7.flag = "生气";
        map.put(g7.flag, g7);
        list.add(g7);

        GifImg g8 = new GifImg();
        g8.img = R.mipmap.j_songhua;
        g8.gif = R.drawable.g_songhua;
        g8.flag = "送花";
        map.put(g8.flag, g8);
        list.add(g8);

        GifImg g9 = new GifImg();
        g9.img = R.mipmap.j_tiaopi;
        g9.gif = R.drawable.g_tiaopi;
        g9.flag = "调皮";
        map.put(g9.flag, g9);
        list.add(g9);

        GifImg g10 = new GifImg();
        g10.img = R.mipmap.j_xinsui;
        g10.gif = R.drawable.g_xinsui;
        g10.flag = "心碎";
        map.put(g10.flag, g10);
        list.add(g10);
    }
}

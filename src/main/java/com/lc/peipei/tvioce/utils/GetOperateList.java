/*
 * Static factories that build the text labels of the room's pop-up option menus: one general menu,
 * the host's seat menu, and numbered guest and compere variants for different situations. Each
 * call allocates a new ArrayList, so callers never share or alter one another's lists. The order
 * in which labels are added fixes each label's index, and that index is the only thing linking a
 * label to a position-based choice.
 */
package com.lc.peipei.tvioce.utils;

import java.util.ArrayList;
import java.util.List;

public class GetOperateList {

    //通用列表
    public static List<String> moreOperate (){
        // A fresh list per call means a caller may add or remove entries without changing what
        // later calls return.
        List<String> listOperate = new ArrayList<>();
        listOperate.add("离开房间");
        listOperate.add("举报房间");
        return listOperate;
    }

    //房主麦序列表
    public static List<String> hostOperate (){
        List<String> listOperate = new ArrayList<>();
        // The trailing numbers record each label's index, 0 to 4. Inserting or reordering lines
        // here shifts every later index, so a new label belongs at the end.
        listOperate.add("关闭此麦位");//0
        listOperate.add("打开此麦位");//1
        listOperate.add("邀请用户上麦");//2
        listOperate.add("关闭麦序声音");//3
        listOperate.add("打开麦序声音");//4
        return listOperate;
    }

    //查看用户信息
    public static List<String> guestOperate1(){
        // guestOperate1 to 4 share the same comment but return different lists. Only the numeric
        // suffix selects the variant.
        List<String> listOperate = new ArrayList<>();
        listOperate.add("上麦");
        listOperate.add("再想想");
        return  listOperate;
    }

    //查看用户信息
    public static List<String> guestOperate2(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("送礼物");
        listOperate.add("查看信息");
        listOperate.add("加入麦序");
        listOperate.add("再想想");
        return  listOperate;
    }

    //查看用户信息
    public static List<String> guestOperate3(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("下麦");
        listOperate.add("再想想");
        return  listOperate;
    }

    //查看用户信息
    public static List<String> guestOperate4(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("送礼物");
        listOperate.add("查看信息");
        // guestOperate4 matches guestOperate2 except at index 2, where cancel-queue replaces
        // join-queue. The other indices therefore mean the same action in both lists.
        listOperate.add("取消排队");
        listOperate.add("再想想");
        return listOperate;
    }

    //查看主持人信息
    public static List<String> compereOperate1(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("当主持");
        listOperate.add("再想想");
        return listOperate;
    }

    //查看主持人信息
    public static List<String> compereOperate2(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("送礼物");
        listOperate.add("查看资料");
        listOperate.add("排队主持人");
        // Unlike the other variants, this list ends with a plain cancel label rather than the
        // "再想想" entry.
        listOperate.add("取消");
        return listOperate;
    }

    //查看主持人信息
    public static List<String> compereOperate3(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("下麦");
        listOperate.add("再想想");
        return listOperate;
    }

    //查看主持人信息
    public static List<String> compereOperate4(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("查看主持人麦序");
        listOperate.add("离开主持人麦序");
        listOperate.add("再想想");
        return listOperate;
    }

    //查看主持人信息
    public static List<String> compereOperate5(){
        List<String> listOperate = new ArrayList<>();
        listOperate.add("送礼物");
        listOperate.add("查看资料");
        listOperate.add("再想想");
        return listOperate;
    }

}

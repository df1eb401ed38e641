/*
 * Holds one member's profile as public strings; the constructor takes id first, and level is
 * stored with a "vip" prefix, so "3" becomes "vip3".
 */
package com.lc.peipei.tvioce.model;

public class RoomMemberBean {
    public String avatar;

    public String id;

    public String name;

    public String sex;

    public String age;

    public String level;

    public RoomMemberBean(String id,String name,String avatar,String sex,String age, String levele) {
        this.avatar = avatar;
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.level = "vip" + levele;
    }

}

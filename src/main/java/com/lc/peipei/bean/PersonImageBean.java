/*
 * Holds an image url with a type string; it is Serializable, so it can be put into extras.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

/**
 * 完善个人信息界面的图片bean
 */

public class PersonImageBean implements Serializable {
    //添加功能和显示功能
    public PersonImageBean(String url, String type) {
        this.url = url;
        this.type = type;
    }

    //图片地址
    public String url;
    //添加或者显示类型
    public String type;
}

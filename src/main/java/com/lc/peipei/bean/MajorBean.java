/*
 * Holds one category; is_chose starts false, and the strings start null.
 */
package com.lc.peipei.bean;

/**
 * 选择首页所属组件的bean
 */

public class MajorBean {
    public String category_id;
    public String category_name;
    public String icon;

    //首页组装的标识
    public boolean is_chose = false;
}

package com.lc.peipei.bean;

/**
 * 全部分类
 */

public class AllClassBean {
}

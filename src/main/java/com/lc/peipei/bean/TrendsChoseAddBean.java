package com.lc.peipei.bean;

/**
 * 发布动态
 */

public class TrendsChoseAddBean {
}

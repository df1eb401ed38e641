package com.lc.peipei.bean;

/**
 * 个人详情中的动态
 */

public class PersonDynamicBean {
}

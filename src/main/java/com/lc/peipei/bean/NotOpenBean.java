package com.lc.peipei.bean;

/**
 * 粉丝与关注
 */

public class NotOpenBean {
}

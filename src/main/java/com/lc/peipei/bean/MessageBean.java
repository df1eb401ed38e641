package com.lc.peipei.bean;

/**
 * 首页消息列表实体
 */

public class MessageBean {
}

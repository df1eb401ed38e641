package com.lc.peipei.bean;

/**
 * 申请记录，你接受的订单实体封装
 */

public class JoinRecordBean {
}

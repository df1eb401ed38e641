package com.lc.peipei.bean;

/**
 * 家族
 */

public class FamilyBean {
}

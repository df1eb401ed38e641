package com.lc.peipei.bean;

/**
 * 个人详情中的技能
 */

public class PersonSkillBean {
}

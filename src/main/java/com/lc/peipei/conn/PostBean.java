package com.lc.peipei.conn;

/**
 * Every field is a String, so status carries 1 or 0 as text rather than as an int.
 */
public class PostBean {
    public String category_id;//false String 项目分类ID
    public String label;//    false String 项目标签
    public String price;//false String 项目原始单价
    public String discount;//false String 折扣率
    public String status;//false int 项目状态：1-上架、0-下架
    public String qualifications_id;//项目的qualifications_id
}

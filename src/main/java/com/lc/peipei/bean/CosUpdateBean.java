/*
 * Pairs an upload type with the path of the uploaded file, both set through the constructor.
 */
package com.lc.peipei.bean;

/**
 * Cos查询上传状况的参数封装实体
 * 区分上传的是图片还是视频
 */

public class CosUpdateBean {
    //上传的类型
    public String updateType;
    //上传的位置地址
    public String path;

    public CosUpdateBean(String updateType, String path) {
        this.updateType = updateType;
        this.path = path;
    }
}

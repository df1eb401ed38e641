package com.lc.peipei.bean;

//评论
public class ReviewBean {
}

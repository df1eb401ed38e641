/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lc.peipei.bean;

public class AllCommentBean {
}

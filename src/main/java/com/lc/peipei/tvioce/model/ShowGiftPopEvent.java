/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.lc.peipei.tvioce.model;

public class ShowGiftPopEvent {
}

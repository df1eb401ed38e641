/*
 * Empty class with no fields; an instance carries nothing beyond its type.
 */
package com.lc.peipei.event;

public class CloseAllActivityEvent {
}

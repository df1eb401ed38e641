/*
 * Holds an int position; the no-argument constructor leaves it at zero.
 */
package com.lc.peipei.event;

public class RefreshGiftEvent {

    public RefreshGiftEvent(int position) {
        this.position = position;
    }

    public RefreshGiftEvent() {
    }

    public int position;
}

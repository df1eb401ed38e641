package com.lc.peipei.tvioce.event;

/**
 * Asks the room screen to open the gift panel for the user userId.
 */
public class ShowGiftPanelEvent {

    private String userId;

    public ShowGiftPanelEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

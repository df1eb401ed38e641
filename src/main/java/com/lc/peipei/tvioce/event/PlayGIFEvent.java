/*
 * Carries one text string, set only by the constructor, for a GIF-playing event.
 */
package com.lc.peipei.tvioce.event;

/**
 * 播放gif
 */
public class PlayGIFEvent {

    // 文字
    public String text;

    public PlayGIFEvent(String text) {
        this.text = text;
    }

}

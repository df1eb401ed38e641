/*
 * Turns a received TIMMessage into the matching Message subclass, chosen only by the type of its
 * first element.
 */
package com.mivinia.tim.model;

import com.tencent.TIMMessage;

/**
 * 按第一个元素的类型生成消息；不认识的类型返回 null
 */
public class MessageFactory {

    public static Message getMessage(TIMMessage message) {
        // A message with no elements gives null, just like an unknown type, so callers must skip
        // null results.
        if (message.getElementCount() == 0) return null;
        switch (message.getElement(0).getType()) {
            // Both Text and Face map to TextMessage, so a message that starts with an emoticon is
            // still shown as text.
            case Text:
            case Face:
                return new TextMessage(message);
            case Location:
                return new LocationMessage(message);
            case Custom:
                return new CustomMessage(message);
            case Image:
                return new ImageMessage(message);
            default:
                return null;
        }
    }
}

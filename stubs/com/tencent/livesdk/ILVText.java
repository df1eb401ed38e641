// Stand-in for Tencent's live SDK (com.tencent.livesdk): a text sent to a room (group) or a user.
package com.tencent.livesdk;

import com.tencent.TIMMessagePriority;

public class ILVText<T> {
    private final ILVTextType type;
    private final String destId;
    private final String text;

    public ILVText(ILVTextType type, String destId, String text) {
        this.type = type;
        this.destId = destId;
        this.text = text;
    }

    public ILVTextType getType() {
        return type;
    }

    public String getDestId() {
        return destId;
    }

    public String getText() {
        return text;
    }

    public TIMMessagePriority getPriority() {
        return TIMMessagePriority.Normal;
    }

    public enum ILVTextType {
        eC2CMsg, eGroupMsg
    }
}

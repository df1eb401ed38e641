// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): the chat screen's
// view, whose actions ChatInput (send button) and the "more" panel (ChatMoreAdapter) run.
package com.tencent.qcloud.presentation.viewfeatures;

public interface ChatView extends MvpView {
    void sendText();

    void sendImage();

    void sendPhoto();

    void sentCallVoice();

    void sentCallVideo();

    void sentLocation();

    void sentCard();

    void sentGift();

    void sentOrder();

    void sendFile();
}

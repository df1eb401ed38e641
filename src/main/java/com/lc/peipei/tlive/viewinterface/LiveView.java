package com.lc.peipei.tlive.viewinterface;

/**
 * What a live room screen does with the room's messages.
 */
public interface LiveView {

    /** A chat text (possibly a coded gift, emoji or notice text) from name. */
    void refreshText(String text, String name);

    /** A viewer came in. */
    void memberJoin(String id, String name);

    /** The room ended for this viewer; message says why. */
    void forceQuitRoom(String message);

    /** The host came back. */
    void hostBack(String id, String name);

    /** The host left (the room's group was deleted). */
    void hostLeave(String id, String name);
}

package com.lc.peipei.tlive.model;

/**
 * The live room server's answers.
 */
public class UserServerHelper {

    /**
     * The status part of an answer that comes with a room list.
     */
    public static class RequestBackInfo {
    }
}

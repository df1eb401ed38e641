package com.lc.peipei.tlive.model;

/**
 * One member of a room, in the member lists the voice-room views refresh.
 */
public class MemberID {
}

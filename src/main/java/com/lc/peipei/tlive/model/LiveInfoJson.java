package com.lc.peipei.tlive.model;

/**
 * A live room's record, handed to the voice-room views when a room is left.
 */
public class LiveInfoJson {
}

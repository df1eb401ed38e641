package com.lc.peipei.tlive.model;

/**
 * One live room of a room list.
 */
public class RoomInfoJson {
}

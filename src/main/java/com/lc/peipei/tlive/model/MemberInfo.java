package com.lc.peipei.tlive.model;

/**
 * One member shown in a live room's member dialog.
 */
public class MemberInfo {
}

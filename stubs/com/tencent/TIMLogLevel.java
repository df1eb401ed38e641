// Stand-in for Tencent's IM SDK (com.tencent): log levels (the app stores the ordinal).
package com.tencent;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}

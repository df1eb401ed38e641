// Stand-in for Tencent's IM SDK core (com.tencent.imcore): group member record; the app only names the type.
package com.tencent.imcore;

public class MemberInfo {
}

// Stand-in for Tencent's IM SDK (com.tencent): receives new messages; returning true stops the
// later listeners from getting them.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}

// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): base of the view interfaces.
package com.tencent.qcloud.presentation.viewfeatures;

public interface MvpView {
}

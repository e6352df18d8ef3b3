/*
 * Stand-in for the Tencent QQ SDK (the QQ app is a host program): the answer to a share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}

// Plain stand-in for the Tencent QQ SDK (not served by any registry; QQ sharing goes through the QQ
// app, which can't be had here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

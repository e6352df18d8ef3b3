/*
 * Handles the result of a QQ share. Success, failure and cancel are each only written to the log
 * under the tag "TAG", and nothing else happens.
 */
package com.elneria.book.listener;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享的回调，记录分享的结果
 */
public class ShareQQFriend implements IUiListener {
    @Override
    public void onComplete(Object o) {
        Log.i("TAG", "分享成功" + o);
    }

    @Override
    public void onError(UiError uiError) {
        Log.i("TAG", "分享失败" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.i("TAG", "分享取消");
    }
}

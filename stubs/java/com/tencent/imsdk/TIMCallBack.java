// Stand-in for the IM SDK's TIMCallBack: the answer to an IM request (sign-out, profile update), given on the main thread.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

// Stand-in for the IM UI kit's IUIKitCallBack: the answer to a UI kit request (sign-in), given on the main thread.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}

// Stand-in for the IM UI kit's TUIKit: signs in to the in-process IM service and passes its events (forced offline) to the app's listeners.
package com.tencent.qcloud.tim.uikit;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static final List<IMEventListener> listeners = new ArrayList<>();

    /** Signs userId in with its signature (refused when empty); answers on the main thread. */
    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        // No earlier TUIKit.init call is needed here, unlike the UI kit, which must be initialised
        // with an app id before login.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Stands for the server's push that the account signed in elsewhere: signs out and tells every listener on the main thread. */
    public static void forceOffline() {
        TIMManager.getInstance().logout(null);
        final List<IMEventListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IMEventListener listener : copy) {
                    listener.onForceOffline();
                }
            }
        });
    }
}

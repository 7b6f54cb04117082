// Stand-in for the IM UI kit's ToastUtil: shows an Android Toast from any thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void toastLongMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The application (the kit is never given a context by the app). */
    private static Context appContext() {
        try {
            // Found by reflection on ActivityThread, unlike the kit, which uses the context given
            // to TUIKit.init.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}

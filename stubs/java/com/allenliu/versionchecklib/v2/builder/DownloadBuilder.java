// Stand-in for the version-check library's DownloadBuilder: the update dialog (更新 / 取消) and the download into the app's cache dir.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private final RequestVersionListener listener;
    private ForceUpdateListener forceUpdateListener;

    DownloadBuilder(RequestVersionListener listener) {
        this.listener = listener;
    }

    /** With this set, the dialog cannot be dismissed and 取消 calls the listener. */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Asks the listener for the dialog's data (nothing is fetched, so the result is empty) and shows the dialog when there is an update. */
    public void executeMission(Context context) {
        // onRequestVersionFailure is never called here, unlike the library, which calls it when
        // its version request fails.
        final UIData data = listener.onRequestVersionSuccess("");
        if (data == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        new AlertDialog.Builder(context)
                .setTitle(data.getTitle())
                .setMessage(data.getContent())
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(app, data.getDownloadUrl());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (forceUpdateListener != null) {
                            forceUpdateListener.onShouldForceUpdate();
                        }
                    }
                })
                .show();
    }

    private static void download(final Context context, String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            tell(context, "下载失败");
            return;
        }
        List<String> segments = request.url().pathSegments();
        String name = segments.get(segments.size() - 1);
        final File file = new File(context.getCacheDir(), name.isEmpty() ? "update.apk" : name);
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tell(context, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    // Ends with a toast; the library instead goes on to offer installing the
                    // downloaded APK, which never happens here.
                    tell(context, "下载完成");
                } catch (IOException e) {
                    file.delete();
                    tell(context, "下载失败");
                }
            }
        });
    }

    private static void tell(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

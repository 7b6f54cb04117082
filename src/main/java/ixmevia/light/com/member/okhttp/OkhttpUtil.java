/*
 * Sends asynchronous POST requests, either URL-encoded forms or multipart uploads, through one
 * shared OkHttpClient and delivers the outcome on the main thread. Each public method builds a
 * request body and hands it to send. send adds the headers, enqueues the call and, on OkHttp's
 * worker thread, lets the callback parse the response. The parsed value, or any network or parse
 * exception, is then posted through a main-looper Handler to onResponse or onFailure.
 */
package ixmevia.light.com.member.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类
 * All requests are asynchronous and share one OkHttpClient. A null params or header map sends
 * none; entries with a null value are left out.
 */
public class OkhttpUtil {

    /**
     * Shared by all requests so they reuse one connection pool and dispatcher. Tests read this
     * field by reflection under the name client, so renaming it breaks their settle step.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread, whichever thread
     * posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * post请求，无参数
     */
    public static void okHttpPost(String url, CallBackUtil callBack) {
        okHttpPost(url, null, null, callBack);
    }

    /**
     * post请求，表单参数
     */
    public static void okHttpPost(String url, Map<String, String> paramsMap, CallBackUtil callBack) {
        okHttpPost(url, paramsMap, null, callBack);
    }

    /**
     * post请求，表单参数和请求头
     */
    public static void okHttpPost(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        // Fields are added in the map's iteration order. A null or empty map still produces a POST
        // with an empty form body.
        FormBody.Builder body = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        send(url, body.build(), headerMap, callBack);
    }

    /**
     * 多文件上传（multipart），表单参数和每个文件同用 fileKey 作为字段名
     */
    public static void okHttpUploadListFile(String url, Map<String, String> paramsMap, List<File> fileList, String fileKey, String fileType, Map<String, String> headerMap, CallBackUtil callBack) {
        // FORM sends multipart/form-data. Text fields are added first, then the files in list
        // order.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (fileList != null) {
            for (File file : fileList) {
                // Every file uses the same field name fileKey and the media type parsed from
                // fileType. The part's filename is the file's bare name without its directory.
                body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(fileType), file));
            }
        }
        send(url, body.build(), headerMap, callBack);
    }

    private static void send(String url, RequestBody body, Map<String, String> headerMap, final CallBackUtil callBack) {
        // The url must parse as an HTTP(S) URL. Otherwise Request.Builder throws
        // IllegalArgumentException on the caller's thread, before anything is enqueued.
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its worker thread for connection errors or cancellation,
                // and failure re-posts it to the main thread.
                failure(call, e, callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final Object result;
                try {
                    // Any HTTP status reaches this point, including 404 and 500, because the
                    // status is not checked here. The callback must read what it needs now, since
                    // the response is closed right afterwards.
                    result = callBack.onParseResponse(call, response);
                } catch (Exception e) {
                    // A parse exception becomes a failure instead of a response, so onResponse
                    // only receives values that onParseResponse returned.
                    failure(call, e, callBack);
                    return;
                } finally {
                    // Closing in finally releases the connection on both the success path and the
                    // exception path.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                });
            }
        });
    }

    private static void failure(final Call call, final Exception e, final CallBackUtil callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }
}

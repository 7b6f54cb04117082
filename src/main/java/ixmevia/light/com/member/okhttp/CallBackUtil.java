package ixmevia.light.com.member.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调
 * onParseResponse runs on the network thread and its result is handed to onResponse on the main
 * thread; onFailure runs on the main thread.
 */
public abstract class CallBackUtil<T> {

    /**
     * 解析返回数据（子线程）
     */
    public abstract T onParseResponse(Call call, Response response);

    /**
     * 请求失败（主线程）
     */
    public abstract void onFailure(Call call, Exception e);

    /**
     * 请求成功（主线程）
     */
    public abstract void onResponse(T response);
}

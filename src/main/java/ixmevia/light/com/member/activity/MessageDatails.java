/*
 * Shows one message's detail. initData reads the message id from the launching intent and posts it
 * to the message_details endpoint, then parses the JSON reply with Gson on the callback thread.
 * The parsed title, creation date and HTML body go to the UI thread. There, websetting configures
 * the WebView before the body is loaded. initView sets the fixed header title, and the back button
 * wired by the generated binder calls onViewClicked to close the screen.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.MessageDatailsBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.view.HtmlFormat;

import okhttp3.Call;
import okhttp3.Response;

public class MessageDatails extends BaseActivity {


    /**
     * These view fields are left package-private so the generated binder in the same package can
     * assign and clear them directly. They are usable only between bind and unbind.
     */
    ImageView topBack;
    TextView topTitle;
    TextView messageDatailTitle;
    TextView messageDatailTime;
    WebView messageDatails;
    private String TAG = MessageDatails.class.getSimpleName();

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The id is null if the launcher did not put the extra; it is sent on unchanged in the
        // request map.
        final String messageID = intent.getStringExtra("messageId");
        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageID);
        Log.e(TAG, "initData: " + messageID);
        OkhttpUtil.okHttpPost(HttpIP.IP + "message_details.rm", map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // OkHttp's body().string() reads the whole response into memory and can be
                    // consumed only once, so the text is captured here before parsing.
                    String json = response.body().string();

                    Gson gson = new Gson();
                    MessageDatailsBean messageDatailsBean = gson.fromJson(json, MessageDatailsBean.class);
                    Log.e(TAG, "onParseResponse: " + messageDatailsBean.getObject().getMessageInfo().toString());
                    // Parsing runs off the main thread. Only the extracted MessageInfoBean crosses
                    // into the UI runnable, which is why it is declared final for capture by the
                    // anonymous class.
                    final MessageDatailsBean.ObjectBean.MessageInfoBean messageInfo = messageDatailsBean.getObject().getMessageInfo();
                    //更新UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing messageInfo leaves the title, time and WebView exactly as
                            // the layout set them.
                            if(messageInfo!=null){
                                String htmlContent = messageInfo.getContent();
                                messageDatailTime.setText(messageInfo.getCreateDate());
                                messageDatailTitle.setText(messageInfo.getTitle());
                                WebSettings settings = messageDatails.getSettings();
                                websetting(settings, messageDatails);
                                // Null or empty content skips loading, so the WebView stays blank.
                                // Otherwise the HTML passes through HtmlFormat.getNewContent, and
                                // IP_BASE serves as the base URL, so relative resource paths
                                // resolve against the server.
                                if (!TextUtils.isEmpty(htmlContent)) {
                                    messageDatails.loadDataWithBaseURL(HttpIP.IP_BASE, HtmlFormat.getNewContent(htmlContent), "text/html", "utf-8", null);
                                }

                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The result is returned as null because all UI work has already been posted
                // above.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * 配置详情页 WebView 的显示设置
     */
    private void websetting(WebSettings webSettings , WebView mContent) {
        // The mixed-content setting exists only from API 21 (LOLLIPOP), hence the version guard.
        // Compatibility mode lets an https page load some http resources, such as images.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            //安卓5.0 含有https和http的资源加载问题
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 缩放操作
        webSettings.setDisplayZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        //启用脚本，禁止访问本地文件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);

        webSettings.setGeolocationEnabled(true);
        // These calls repeat the two above, and the later calls decide the final state: zoom is
        // supported and the built-in zoom gestures are on, while their on-screen buttons stay
        // hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(50);


        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //分辨率（单位）：160~DEFAULT_MEDIUM 320~high 120~low
        int mDensity = dm.densityDpi;
        //设置像素比，用来缩放网页
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }


    @Override
    protected void initView() {
        //状态栏
        initImmersionBarHome();
        topTitle.setText("消息详情");

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message_datails;
    }

    /**
     * This is the target of the back-button listener the binder installs; it only closes the
     * activity.
     */
    public void onViewClicked() {
        finish();
    }
}

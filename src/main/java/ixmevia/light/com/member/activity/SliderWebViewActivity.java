/*
 * Detail screen for one slider item: it fetches the item named by the sliderId extra and renders
 * its HTML content in a WebView. initData posts the request. The parse callback decodes a
 * BannerBean and posts a runnable to the main thread, which configures the WebView through
 * websetting and then loads the content. The back arrow finishes the screen.
 */
package ixmevia.light.com.member.activity;

import android.os.Build;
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
import ixmevia.light.com.member.bean.BannerBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.view.HtmlFormat;

import okhttp3.Call;
import okhttp3.Response;

public class SliderWebViewActivity extends BaseActivity {


    private String TAG = SliderWebViewActivity.class.getSimpleName();
    ImageView topBack;
    TextView topTitle;
    WebView messageDetailWeb;
    TextView messageDate;

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and that null goes into the map as
        // is.
        String sliderId = getIntent().getStringExtra("sliderId");
        Map<String, String> map = new HashMap<>();
        map.put("sliderId", sliderId);
        OkhttpUtil.okHttpPost(HttpIP.IP + "slider_details.rm", map, new CallBackUtil() {

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
            }

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    // Decoded into a final local so the runnable below can still read it after
                    // this method returns.
                    final BannerBean bannerBean = new Gson().fromJson(s, BannerBean.class);
                    Log.e("yml", "onParseResponse: " + bannerBean.getObject().toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String content = bannerBean.getObject().getContent();
                            // Settings are applied on every response, before the load, so the page
                            // is rendered with them.
                            websetting(messageDetailWeb.getSettings(),messageDetailWeb);
                            // Null content leaves the WebView blank but still configured.
                            if (content != null) {
                                // HttpIP.IP_BASE serves as the base URL, so relative links and
                                // image paths in the HTML resolve against it; the null last
                                // argument records no history URL.
                                messageDetailWeb.loadDataWithBaseURL(HttpIP.IP_BASE, HtmlFormat.getNewContent(content), "text/html", "utf-8", null);
                            }
                        }
                    });


                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Configures the given settings for mixed http/https content, JavaScript, DOM storage, zoom
     * and single-column layout, then picks a default zoom from the screen density.
     */
    private void websetting(WebSettings settings,WebView mWebView) {
        //支持https与http共存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode only exists from Lollipop on, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许网页加载图片
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        //设置自适应屏幕，两者合用
        //注意:有的时候我们会遇到文字过小的问题首先看一下html文件的布局是否合理，是否用了相对布局，这样可以避免大多数页面适配问题。
        //总是适配webView会自动去加载 ViewPort 这个元标收，这个标记有什么作用，能起到缩放作用。
        //适应内容大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // 不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);



        //设置js可用
        settings.setJavaScriptEnabled(true);

        //不允许访问本地文件
        settings.setAllowFileAccess(false);



        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);

        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);



        // 支持缩放
        settings.setSupportZoom(true);

        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // 设置webView加载页面的字体大小
        settings.setDefaultFontSize(50);
        settings.setLoadWithOverviewMode(true);

        // 根据DPI设置缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display metrics of this activity's window.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;

        // Example: a 480 dpi screen matches none of these constants and falls through to MEDIUM,
        // while a 240 dpi screen equals DENSITY_HIGH and gets FAR.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if(densityDpi == DisplayMetrics.DENSITY_TV){
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }



    }

    @Override
    protected void initView() {
        topTitle.setText("详情");
        initImmersionBarMine();
    }

    /**
     * Bound only to the back arrow, so it just closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_slider_web;
    }
}

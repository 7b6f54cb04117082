/*
 * Splash screen that shows a server-provided startup image, counts down five seconds and then
 * opens the main screen when a token is stored, or the login screen otherwise. initView either
 * starts the countdown directly or, on first launch, shows a user agreement dialog that records
 * the launch and then starts it. initData reads the token and requests the slider image. Tapping
 * the countdown label leaves early along the same token-based route, and onDestroy cancels the
 * timer so it cannot fire after the activity is gone.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.draletro.laibiproject.ysdialog.OnDialogResultCallback;
import com.draletro.laibiproject.ysdialog.UserAgreementDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.LoginActivity;
import ixmevia.light.com.member.MainActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.HomeSliderBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class StartupPage extends BaseActivity {
    private String TAG = StartupPage.class.getSimpleName();
    /**
     * Shows the remaining seconds and doubles as the skip control.
     */
    TextView logo;
    ImageView web;
    /**
     * Loaded from preferences in initData; both exit paths route on whether it is empty.
     */
    private String token;
    private UserAgreementDialog userAgreementDialog;
    /**
     * Holds the stored first-launch flag: 1 once the agreement dialog has been answered, -1 when
     * it was never written.
     */
    private int isFirst = 0;
    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 3999 ms left shows "3s".
            logo.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent();
            // An empty or null token counts as logged out and routes to the login screen.
            if (!TextUtils.isEmpty(token)) {
                intent.setClass(mContext, MainActivity.class);
            } else {
                intent.setClass(mContext, LoginActivity.class);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack so Back does not return to it.
            finish();
        }
    };

    @SuppressWarnings("deprecation")
	@Override
    protected void initData() {
        token = PreferencesUtils.getString(mContext, "token");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sliderType", "41");
        OkhttpUtil.okHttpPost(HttpIP.IP + "slider_list.rm", paramsMap, new CallBackUtil() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    // A null bean, which Gson gives for an empty body, skips the image update and
                    // leaves whatever the layout shows.
                    HomeSliderBean homeSliderBean = new Gson().fromJson(result, HomeSliderBean.class);
                    if (homeSliderBean != null) {
                        List<HomeSliderBean.ObjectBean.RowsBean> rows = homeSliderBean.getObject().getRows();
                        // 没有轮播图时按空图处理，显示默认启动图
                        final String sliderImg = (rows != null && !rows.isEmpty()) ? rows.get(0).getSliderImg() : null;
                        Log.e("TAG", "onParseResponse: " + sliderImg);
                        //只在当前 Activity 未结束时更新
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty or null sliderImg loads the bundled startpage
                                    // image; otherwise the remote image is loaded with that same
                                    // image as placeholder and error fallback, so a slow or failed
                                    // download still shows it.
                                    if (TextUtils.isEmpty(sliderImg)) {
                                            // Using the application context ties the request to
                                            // the app's lifetime rather than this activity's, and
                                            // onDestroy pauses these application-level requests.
                                            Glide.with(getApplicationContext())
                                                    .asBitmap()
                                                    .load(R.mipmap.startpage)
                                                    .into(web);
                                    }else {
                                        Glide.with(getApplicationContext())
                                                .asBitmap()
                                                .apply(new RequestOptions()
                                                        .placeholder(R.mipmap.startpage)
                                                        .error(R.mipmap.startpage))
                                                .load(HttpIP.IP_BASE + sliderImg)
                                                .into(web);
                                    }

                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    private void websetting(WebSettings settings, WebView mWebView) {
        //支持https与http共存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        settings.setDefaultFontSize(25);
        settings.setLoadWithOverviewMode(true);
        // 根据DPI设置缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    @Override
    protected void initView() {
        // The countdown runs whether or not the slider request ever answers, so the splash always
        // leaves about five seconds after the user agreement is accepted (once, on first launch).
        final SharedPreferences firstLaunch = getSharedPreferences(PreferencesUtils.FIRST_LAUNCH_NAME, MODE_PRIVATE);
        // -1 marks a flag that was never written, so any value other than 1 shows the agreement
        // dialog.
        isFirst = firstLaunch.getInt("isFirst", -1);
        if (isFirst == 1) {
            // Returning here skips the dialog entirely on later launches.
            countDownTimer.start();
            return;
        }
        userAgreementDialog = new UserAgreementDialog(mContext);
        userAgreementDialog.setOndialogResult(new OnDialogResultCallback() {
            @Override
            public void OnSelectListener(boolean isAgree, String msg) {
                // Whatever the dialog reports, the flag is stored and the countdown starts; commit
                // writes synchronously, so the flag is saved before the timer runs.
                firstLaunch.edit().putInt("isFirst", 1).commit();
                countDownTimer.start();
            }
        });
        userAgreementDialog.show();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_startup_page;
    }

    /**
     * Bound only to the logo label, so the switch always sets a target class; the activity is then
     * started and the splash finished, cutting off whatever time the countdown has left.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.logo:
                if (!TextUtils.isEmpty(token)) {
                    intent.setClass(this, MainActivity.class);
                } else {
                    intent.setClass(this, LoginActivity.class);
                }
                break;
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting a second activity after the user has already
        // left through onClick or Back.
        countDownTimer.cancel();
        // pauseRequests halts pending image loads on the application-level Glide request manager
        // that the image code above uses.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}

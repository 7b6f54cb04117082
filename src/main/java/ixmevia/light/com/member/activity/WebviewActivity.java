/*
 * Shows one server-hosted agreement page in a WebView under a title bar. initView picks the page
 * from the "code" extra, falls back to the privacy agreement, and loads it once; initData does
 * nothing.
 */
package ixmevia.light.com.member.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.constant.HttpIP;

/**
 * 协议页：extra "code" 指定哪一份协议（IP_BASE/agreement/code.html），extra "title" 为标题；
 * 没有 extra 时显示隐私协议。
 */
public class WebviewActivity extends BaseActivity {
    ImageView topBack;
    TextView topTitle;
    WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        webView = findViewById(R.id.webview);
        // Back only finishes the activity; it does not step back through the WebView's page
        // history.
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String code = getIntent().getStringExtra("code");
        String title = getIntent().getStringExtra("title");
        // A missing or empty code replaces both values, so a caller's title is ignored when no
        // code is given; e.g. no extras loads IP_BASE + agreement/yszc.html.
        if (TextUtils.isEmpty(code)) {
            code = "yszc";
            title = "隐私协议";
        }
        topTitle.setText(title);
        // 协议里的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpIP.IP_BASE + "agreement/" + code + ".html");
    }

    @Override
    protected void initData() {
        // 页面只在 initView 里加载一次，回到本页时不重新加载
    }
}

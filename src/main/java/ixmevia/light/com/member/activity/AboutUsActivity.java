/*
 * Shows the installed app's label and version name, both read from the package manager in
 * initData; the back arrow only finishes the screen.
 */
package ixmevia.light.com.member.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;

/**
 * 关于我们：应用名称与版本号。
 */
public class AboutUsActivity extends BaseActivity {
    ImageView topBack;
    TextView topTitle;
    TextView aboutAppName;
    TextView aboutVersion;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        aboutAppName = findViewById(R.id.about_app_name);
        aboutVersion = findViewById(R.id.about_version);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topTitle.setText("关于我们");
    }

    @Override
    protected void initData() {
        PackageManager pm = getPackageManager();
        // The label comes from the application info, so it is the name the system shows for this
        // app.
        aboutAppName.setText(getApplicationInfo().loadLabel(pm));
        try {
            // The V prefix is joined to versionName; for example, 1.2.0 is shown as 当前版本：V1.2.0.
            aboutVersion.setText("当前版本：V" + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only logged, and the version line keeps its layout text.
            e.printStackTrace();
        }
    }
}

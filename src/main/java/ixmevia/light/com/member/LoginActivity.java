/*
 * Signs a user in with phone and password. Clicks go through one listener to onViewClicked, which
 * checks that both fields are filled and then calls login. login posts them as telephone and
 * password and parses the reply into a LoginBean. On code 100 it stores the token and a logged-in
 * flag, starts the call service and opens the main screen in a fresh task.
 */
package ixmevia.light.com.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.bean.LoginBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.trtccalling.CallService;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录：手机号 + 密码，login.rm 成功后保存 token 并进入主界面。
 */
public class LoginActivity extends BaseActivity {
    ImageView topBack;
    TextView topTitle;
    EditText loginPhone;
    EditText loginPassword;
    TextView loginBtn;

    /**
     * One shared listener, so every clickable view lands in the single switch in onViewClicked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        loginPhone = findViewById(R.id.login_phone);
        loginPassword = findViewById(R.id.login_password);
        loginBtn = findViewById(R.id.login_btn);
        topBack.setOnClickListener(clickListener);
        loginBtn.setOnClickListener(clickListener);
        topTitle.setText("登录");
    }

    @Override
    protected void initData() {
        // 登录页没有需要加载的数据，点击登录时才请求
    }

    /**
     * View ids other than the two cases fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.login_btn:
                // Both fields are trimmed, so input made only of spaces counts as empty and is
                // rejected before any request is sent.
                String phone = loginPhone.getText().toString().trim();
                String password = loginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    toast("请输入密码");
                    return;
                }
                login(phone, password);
                break;
        }
    }

    private void login(String phone, String password) {
        // The progress dialog is shown first, and every path of the callback below closes it
        // before doing anything else.
        weixinDialogInit("登录中。。");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", password);
        OkhttpUtil.okHttpPost(HttpIP.IP + "login.rm", params, new CallBackUtil<LoginBean>() {
            @Override
            public LoginBean onParseResponse(Call call, Response response) {
                // A failed read of the body yields null instead of an exception, and onResponse
                // treats that null as a failed login.
                try {
                    return new Gson().fromJson(response.body().string(), LoginBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                cancelWeiXinDialog();
                toast("登录失败，请检查网络");
            }

            @Override
            public void onResponse(LoginBean loginBean) {
                cancelWeiXinDialog();
                if (loginBean == null) {
                    toast("登录失败");
                    return;
                }
                // Any code other than 100 is a refusal; the server's info text is shown as sent
                // and nothing is saved.
                if (loginBean.getCode() != 100) {
                    toast(loginBean.getInfo());
                    return;
                }
                // The token and isLogin=1 are written to preferences before this screen closes, so
                // later screens can read them after it is gone.
                PreferencesUtils.putString(mContext, "token", loginBean.getObject().getToken());
                PreferencesUtils.putInt(mContext, "isLogin", 1);
                CallService.start(LoginActivity.this);
                Intent intent = new Intent(mContext, MainActivity.class);
                // 从“我的”进入登录时，旧的主界面仍显示未登录状态，一并清掉
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}

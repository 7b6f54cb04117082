/*
 * Submits a new phone number. Clicks go through one listener to onViewClicked, which rejects an
 * empty entry and otherwise calls changePhone. changePhone posts the number as telephone with the
 * getMap headers. On code 100 it saves the number locally, shows success and closes; other codes
 * show the server's info.
 */
package ixmevia.light.com.member.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.PersonBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更换手机号第二步：输入新手机号，accountinfo_update.rm 成功后保存为 userPhone。
 */
public class UpdatePhoneActivity1 extends BaseActivity {
    ImageView topBack;
    TextView topTitle;
    EditText updatePhoneText;
    TextView updatePhoneBtn;

    /**
     * Shared by the back arrow and the submit button; onViewClicked tells them apart by id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_update_phone1;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        updatePhoneText = findViewById(R.id.update_phone_text);
        updatePhoneBtn = findViewById(R.id.update_phone_btn);
        topBack.setOnClickListener(clickListener);
        updatePhoneBtn.setOnClickListener(clickListener);
        topTitle.setText("更换手机号");
    }

    @Override
    protected void initData() {
        // 本页没有要加载的数据，提交时才请求
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.update_phone_btn:
                // The input is trimmed first, so spaces alone count as empty; no other format
                // check is made here.
                String phone = updatePhoneText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入新手机号");
                    return;
                }
                changePhone(phone);
                break;
        }
    }

    /**
     * phone is final because the callback below stores this same value after a success.
     */
    private void changePhone(final String phone) {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("telephone", phone);
        OkhttpUtil.okHttpPost(HttpIP.IP + "accountinfo_update.rm", bodyMap, getMap(), new CallBackUtil<PersonBean>() {
            @Override
            public PersonBean onParseResponse(Call call, Response response) {
                try {
                    return new Gson().fromJson(response.body().string(), PersonBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure only shows a toast, and the screen stays open for another try.
                toast("修改失败，请检查网络");
            }

            @Override
            public void onResponse(PersonBean bean) {
                // An unreadable body ends here without any message.
                if (bean == null) {
                    return;
                }
                // Non-100 codes leave the stored userPhone unchanged.
                if (bean.getCode() != 100) {
                    toast(bean.getInfo());
                    return;
                }
                // Saves the number the user typed rather than one from the reply, and only after
                // the server has accepted it.
                PreferencesUtils.putString(mContext, "userPhone", phone);
                toast("修改成功");
                finish();
            }
        });
    }
}

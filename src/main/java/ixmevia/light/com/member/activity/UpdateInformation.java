/*
 * Edits one profile text, the nickname or the signature, chosen by the "type" extra. initView
 * fills the title, hint and current value for that type. The save click trims the input, rejects
 * empty text, and calls changeInfo, which posts it with the stored token as a header. A reply code
 * of 100 closes the screen; any other code shows the server's info message.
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

public class UpdateInformation extends BaseActivity {
    ImageView topBack;
    TextView topTitle;
    EditText editNameText;
    TextView editNameBtn;

    @Override
    protected int initLayout() {
        return R.layout.activity_updata_information;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        // type defaults to 1, so an intent without it edits the nickname; any value other than 1
        // or 2 leaves the title, hint and text as the layout sets them.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            topTitle.setText("昵称设置");
            editNameText.setHint("请输入昵称");
            editNameText.setText(getIntent().getStringExtra("userName"));
        } else if (type == 2) {
            topTitle.setText("签名设置");
            editNameText.setHint("请输入签名");
            editNameText.setText(getIntent().getStringExtra("userSign"));
        }

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.edit_name_btn:
                // Trimming makes input of only spaces count as empty, so it is rejected instead of
                // sent.
                String editNickName = editNameText.getText().toString().trim();
                if (TextUtils.isEmpty(editNickName)) {
                    // The type is read from the intent again on each click instead of cached;
                    // every read uses the same default of 1, and they must stay in step.
                    int editType = getIntent().getIntExtra("type", 1);
                    if (editType == 1) {
                        toast("请输入昵称");
                    } else {
                        toast("请输入签名");
                    }
                    return;
                }
                changeInfo(editNickName);
                break;
        }
    }

    /**
     * 修改用户信息
     */
    private void changeInfo(final String edit) {
        String token = PreferencesUtils.getString(mContext, "token");
        Map<String, String> headMap = new HashMap<>();
        // The token goes in a request header and is read from preferences at call time, not when
        // the screen opens.
        headMap.put("token", token);
        Map<String, String> bodyMap = new HashMap<>();
        // Only type 1 sends nickName; any other type is sent as motto.
        if (getIntent().getIntExtra("type", 1) == 1) {
            bodyMap.put("nickName", edit);
        } else {
            bodyMap.put("motto", edit);
        }
        OkhttpUtil.okHttpPost(HttpIP.IP + "accountinfo_update.rm", bodyMap, headMap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // Only the parsed code and info are used, and acting on them is posted to the
                    // UI thread.
                    final PersonBean bean = new Gson().fromJson(response.body().string(), PersonBean.class);
                    final int code = bean.getCode();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 100 is the only code treated as success; any other code shows
                            // bean.getInfo() and keeps the screen open for another try.
                            if (code == 100) {
                                toast("修改成功");
                                finish();
                            } else {
                                toast(bean.getInfo());
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Reached when the request itself fails, not when the server answers with a
                // non-100 code.
                toast("修改失败，请检查网络");
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }
}

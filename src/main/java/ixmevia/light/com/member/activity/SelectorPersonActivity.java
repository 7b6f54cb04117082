/*
 * Screen for choosing whom to call: it loads the call history from the server into a RecyclerView
 * and, depending on the tag extra, lets the user type a number or pick a contact. initView reads
 * the launch extras and initData posts the history request. The response callback stores the
 * parsed list in the shared object field and posts upDate to the main thread. onViewClicked
 * forwards dicId, name and icon to the next screen.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.HistoryAdapter;
import ixmevia.light.com.member.bean.HistoryBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

//选择联系人
public class SelectorPersonActivity extends BaseActivity {

    ImageView topBack;
    TextView topTitle;
    EditText edPhone;
    ImageView selectorPersonImg;
    Button btnCall;
    RecyclerView historyCall;
    private int page = 1;
    /**
     * Mode read from the tag extra, defaulting to 1 when it is absent; 0 keeps the phone field and
     * enables the call button, and 1 hides the phone field.
     */
    private int tag;
    /**
     * Starts as the launch intent and is overwritten by each outgoing intent built in
     * onViewClicked.
     */
    private Intent intent;
    private String dicId;
    private String name;
    private String icon;

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // Sent as the string "1"; no code here changes page.
        map.put("page", page + "");
        OkhttpUtil.okHttpPost(HttpIP.IP + "chatrecord_list.rm", map, getMap(), new CallBackUtil() {

            @Override
            public void onFailure(Call call, Exception e) {}

            @Override
            public void onResponse(Object response) {}

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    HistoryBean historyBean = new Gson().fromJson(s, HistoryBean.class);
                    // A response whose object is null leaves the list unset and the RecyclerView
                    // without an adapter.
                    object = historyBean.getObject();
                    if (null != object) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                            	upDate();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }
    
    private void upDate() {
        // A new adapter and layout manager are created on every call, replacing whatever the list
        // showed before.
        HistoryAdapter historyAdapter = new HistoryAdapter(mContext, object);
        historyCall.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        historyCall.setAdapter(historyAdapter);
	}

    @Override
    protected void initView() {
        initImmersionBarMine();
        topTitle.setText("选择联系人");
        intent = getIntent();
        tag = intent.getIntExtra("tag", 1);
        dicId = getIntent().getStringExtra("dicId");
        name = getIntent().getStringExtra("name");
        icon = getIntent().getStringExtra("icon");
        if (tag == 0) {
        } else if (tag == 1) {
            edPhone.setVisibility(View.GONE);
        }
    }

    private List<HistoryBean.ObjectBean> object;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.selector_person_img:
                intent = new Intent(mContext, SelectorFriendActivity.class);
                intent.putExtra("dicId", dicId);
                intent.putExtra("name", name);
                intent.putExtra("icon", icon);
                // For tag 1 the tag extra is left out entirely.
                if (tag == 0) {
                    intent.putExtra("tag", 0);
                }
                startActivity(intent);
                break;
            case R.id.btn_call:
                // Only tag 0 acts on the call button; in tag 1 mode the click does nothing.
                if (tag == 0) {
                    // An empty phone field shows a prompt and stops before any intent is built.
                    if (TextUtils.isEmpty(edPhone.getText())) {
                        toast("请选择联系人");
                        return;
                    }
                    intent = new Intent(mContext, CallDatailActivity.class);
                    intent.putExtra("dicId", dicId);
                    intent.putExtra("name", name);
                    intent.putExtra("icon", icon);
                    intent.putExtra("tag", 0);
                    intent.putExtra("telephone", edPhone.getText().toString());
                    // FLAG_ACTIVITY_NO_ANIMATION skips the window transition when the call detail
                    // screen opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_selector_person;
    }
}

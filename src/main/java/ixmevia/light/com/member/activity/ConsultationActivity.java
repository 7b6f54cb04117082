/*
 * Loads the first page of the user's call records into a vertical list. initData posts page 1 with
 * the header map from getMap. The parse step reads the JSON, stores the list in object, and posts
 * to the UI thread to show either the list or the empty label. onResponse then receives null and
 * does nothing.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.ConsultaTionAdapter;
import ixmevia.light.com.member.bean.ConsultaTionBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 咨询记录: the user's call records from chatrecord_list.rm (first page). When there are none, a
 * placeholder label replaces the list.
 */
public class ConsultationActivity extends BaseActivity {

    ImageView topBack;
    TextView topTitle;
    RecyclerView consultationRecycle;
    TextView consultationEmpty;
    /**
     * Written by the parse step and read by the UI runnable and upData; it is null when the reply
     * carried no list.
     */
    private List<ConsultaTionBean.ObjectBean> object;

    @Override
    protected int initLayout() {
        return R.layout.activity_consultation;
    }

    @Override
    protected void initView() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        consultationRecycle = findViewById(R.id.consultation_recycle);
        consultationEmpty = findViewById(R.id.consultation_empty);
        initImmersionBarMine();
        topTitle.setText("咨询记录");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // Only page 1 is ever requested, and nothing here loads later pages.
        map.put("page", "1");
        // The raw CallBackUtil type is used, so the parse result is a plain Object.
        OkhttpUtil.okHttpPost(HttpIP.IP + "chatrecord_list.rm", map, getMap(), new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    ConsultaTionBean bean = new Gson().fromJson(s, ConsultaTionBean.class);
                    object = bean.getObject();
                    // The views are changed only inside this runnable, which runOnUiThread runs on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No records (or none sent, e.g. when not logged in) shows the label.
                            if (object != null && object.size() > 0) {
                                consultationEmpty.setVisibility(View.GONE);
                                consultationRecycle.setVisibility(View.VISIBLE);
                                upData();
                            } else {
                                consultationEmpty.setVisibility(View.VISIBLE);
                                consultationRecycle.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A read error is only logged, and neither the list nor the label is changed.
                    e.printStackTrace();
                }
                // All the work is done above, so null is returned and onResponse has nothing to
                // use.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                toast("加载失败");
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Builds a new adapter over the current list each time and sets a vertical layout manager, so
     * a repeated load replaces the list.
     */
    private void upData() {
        ConsultaTionAdapter adapter = new ConsultaTionAdapter(object, mContext);
        consultationRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        consultationRecycle.setAdapter(adapter);
    }
}

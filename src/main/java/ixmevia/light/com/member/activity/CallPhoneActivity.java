/*
 * Lists the consult types loaded from dic_list.rm and opens the next screen for the tapped type.
 * initView reads tag from the Intent and chooses the title from it. initData posts dicType consult
 * to dic_list.rm and, when the reply has a list, builds the adapter on the UI thread. A tap passes
 * tag, dicId, name and icon on: tag 0 opens SelectorPersonActivity and tag 1 opens
 * CallDatailActivity. The back icon only finishes the screen.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.DicAdapter;
import ixmevia.light.com.member.bean.DicListBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 代拨或者拨打翻译主页面
 */
public class CallPhoneActivity extends BaseActivity {
    ImageView topBack;// 顶部返回键
    TextView topTitle;// 顶部 title
    ListView dicListView;
    /**
     * Set on the network thread before upData is posted, then read by the click listener by row
     * position.
     */
    private List<DicListBean.ObjectBean> object;  // bean
    /**
     * Defaults to 1 when the Intent has none, and decides both the title and which screen a tap
     * opens.
     */
    private int tag;   // 标记的tag

    @Override
    protected int initLayout() {
        return R.layout.activity_call_phone;
    }

    @Override
    protected void initData() {
        // 发送请求
        String url = HttpIP.IP + "dic_list.rm";
        Map<String, String> map = new HashMap<>();
        // Asks only for entries of type consult.
        map.put("dicType", "consult");
        OkhttpUtil.okHttpPost(url, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    final DicListBean orderBean = new Gson().fromJson(string, DicListBean.class);
                    object = orderBean.getObject();
                    // A reply without a list posts nothing, so the ListView stays empty.
                    if (object != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("yml", "run: " + object.size());
                                upData();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    private void upData() {
        // Each run of upData builds a new adapter over the current list.
        DicAdapter dicAdapter = new DicAdapter(mContext, object);
        dicListView.setAdapter(dicAdapter);
        dicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = null;
                if (tag == 0) {
                    intent = new Intent(mContext, SelectorPersonActivity.class);
                    intent.putExtra("tag", tag);
                } else if (tag == 1) {
                    intent = new Intent(mContext, CallDatailActivity.class);
                    intent.putExtra("tag", tag);
                }
                intent.putExtra("dicId", object.get(i).getDicId());
                intent.putExtra("name", object.get(i).getDicName());
                intent.putExtra("icon", object.get(i).getDicIcon());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        initImmersionBarHome();
        tag = getIntent().getIntExtra("tag", 1);  // 确认是代拨还是拨打翻译的呼叫参数
        if (tag == 0) {
            topTitle.setText(R.string.call_phone);
        } else if (tag == 1) {
            topTitle.setText(R.string.call_translator);
        }
    }

    /**
     * Target of the binder's back-icon click.
     */
    public void onViewClicked() {
        finish();
    }

}

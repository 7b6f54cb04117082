/*
 * Lists news items. initData posts to the information_list endpoint and parses the JSON into a
 * NewsBean on the callback thread. It stores the item list in informationList and then posts
 * updata to the UI thread. updata builds a fresh NewsAdapter and a vertical LinearLayoutManager on
 * each call and attaches them to the RecyclerView. informationList is the state shared between the
 * background parse and the UI update.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.NewsAdapter;
import ixmevia.light.com.member.bean.NewsBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

public class NewsMore extends BaseActivity {

    ImageView topBack;
    TextView topTitle;
    RecyclerView newsRecycle;

    private String TAG = "NewsMoreActivity";

    /**
     * This list is written on the callback thread and read by updata on the UI thread. The
     * runOnUiThread post is made after the write, so updata sees the parsed list.
     */
    private List<NewsBean.ObjectBean.InformationListBean> informationList;

    @Override
    protected void initData() {
        // This request is posted without a parameter map, unlike the detail screen, which sends a
        // message id.
        OkhttpUtil.okHttpPost(HttpIP.IP + "information_list.rm", new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // The body can be read only once, so the string is kept for both logging and
                    // parsing.
                    String json = response.body().string();
                    Log.e(TAG, "onParseResponse: " + json);

                    Gson gson = new Gson();
                    NewsBean newsBean = gson.fromJson(json, NewsBean.class);
                    informationList = newsBean.getObject().getInformationList();

                    //更新UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updata();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request is only logged, so the list stays empty on screen.
                Log.e(TAG, "onFailure: 2" + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * A new adapter and layout manager replace any previous ones each time this runs; it must be
     * called on the UI thread.
     */
    private void updata() {

        NewsAdapter newsAdapter = new NewsAdapter(mContext, informationList);
        // VERTICAL with reverseLayout false shows items top to bottom in the adapter's order.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        newsRecycle.setLayoutManager(manager);
        newsRecycle.setAdapter(newsAdapter);

    }

    @Override
    protected void initView() {
        //状态栏
        initImmersionBarHome();
        topTitle.setText("资讯");

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_news_more;
    }

    /**
     * This is called by the back-button listener the binder installs, and it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}

/*
 * Runs the home screen: it starts a one-shot location fix and shows the resulting city, and it
 * fetches the banner slider list, the news list and version info over HTTP. Each request's
 * onParseResponse parses the JSON with Gson, stores the list in a field (rows or informationList)
 * and then posts to the UI thread, where upDataLunbo or updata reads that field, so the field is
 * always set before the posted runnable runs. Pull-to-refresh sends the news and banner requests
 * again. Clicks reach onViewClicked through the view binder, which either opens an activity or
 * restarts location. initAddress creates a new client and listener on every call, so initListener
 * must follow it to attach the city callback to the new listener.
 */
package ixmevia.light.com.member.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseFragment;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.CallPhoneActivity;
import ixmevia.light.com.member.activity.MessageActivity;
import ixmevia.light.com.member.activity.NewsMore;
import ixmevia.light.com.member.activity.SliderWebViewActivity;
import ixmevia.light.com.member.adapter.NewsAdapter;
import ixmevia.light.com.member.baidu.MyLocationListener;
import ixmevia.light.com.member.bean.HomeSliderBean;
import ixmevia.light.com.member.bean.NewsBean;
import ixmevia.light.com.member.bean.VersionUpdateBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.ImageCycleView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * These views are written by HomeFragment$$ViewBinder, which is why they are package-private;
     * they are null again after the binder's unbind.
     */
    ImageView messageimg;
    ImageCycleView banner;
    LinearLayout callPhone;
    LinearLayout callTranslate;
    RecyclerView recycleMore;
    LinearLayout newsMore;
    TextView homeAddress;
    ScrollView scrollview;
    SmartRefreshLayout smartRefreshLayout;
    private String TAG = "HomeFragment";
    /**
     * Written by initLunBo's parse callback; upDataLunbo and the banner click listener index into
     * it by page position.
     */
    private List<HomeSliderBean.ObjectBean.RowsBean> rows;
    private List<NewsBean.ObjectBean.InformationListBean> informationList;
    /**
     * CALLPHONE and CALLTRANSLATE go into the "tag" extra, so CallPhoneActivity can tell which of
     * the two entries opened it.
     */
    private int CALLPHONE = 0;
    private int CALLTRANSLATE = 1;

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.fragment_home, null);
    }

    @Override
    protected void initView() {
        // Location starts before initData's initListener runs, so mBdLocationListener already
        // exists when the city callback is set on it.
        initAddress();
        scrollview.scrollTo(0, 0);
        // Only initInfo's callbacks call cancelWeiXinDialog, so this loading dialog stays up until
        // the news request finishes or fails.
        weixinDialogInit("加载中。。");
    }

    @Override
    protected void initData() {
        versionUpdatee();
        initLunBo();
        initInfo();
        initListener();
        // finishRefresh is called right after the two requests are issued, not from their
        // callbacks, so the refresh indicator ends without regard to when the new data arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initInfo();
                initLunBo();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initListener() {
        // A non-null cityStr is shown at once and the client is stopped two seconds later. A null
        // cityStr leads, after the same two-second delay, to the failure toast.
        mBdLocationListener.setOnDate(new MyLocationListener.OnDate() {
            @Override
            public void setDate(String s, final String cityStr) {
                if (cityStr != null) {
                    homeAddress.setText(cityStr);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLocationClient.stop();
                        }
                    }, 2000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(cityStr))
                                toast("定位失败，请检查是否开启定位权限");
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Null until initAddress runs; every call to initAddress replaces it with a new client.
     */
    private LocationClient mLocationClient = null;//声明LocationClient类
    private MyLocationListener mBdLocationListener;//声明监听函数

    /**
     * Builds a fresh client and listener on the application context. Any callback set earlier on
     * the old listener is lost, so the caller must run initListener again afterwards.
     */
    private void initAddress() {
        //定位初始化
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mBdLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(mBdLocationListener);
        //配置定位SDK参数
        initLocation(mLocationClient);
        //开始定位
        mLocationClient.start();
    }


    /**
     * Sets high-accuracy mode, bd09ll coordinates and a scan span of 0, which gives a single fix,
     * and turns on address results so the listener can report a city name.
     */
    private void initLocation(LocationClient mLocationClient) {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        //可选，设置是否需要地址描述，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);

        //可选，设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);

        // The options must be applied here, before initAddress calls start().
        mLocationClient.setLocOption(option);
    }

    /**
     * Posts the sliderType parameter to slider_list.rm; on failure the banner keeps whatever it
     * showed before.
     */
    private void initLunBo() {
        Map<String, String> map = new HashMap<>();
        map.put("sliderType", "30");
        OkhttpUtil.okHttpPost(HttpIP.IP + "slider_list.rm", map, new CallBackUtil() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    HomeSliderBean homeSliderBean = new Gson().fromJson(string, HomeSliderBean.class);
                    // If the fragment is no longer attached, getActivity() is null and the banner
                    // is not updated.
                    if (homeSliderBean != null && getActivity() != null) {
                        // rows is assigned here, before the runnable is posted, so upDataLunbo
                        // always sees the new list.
                        rows = homeSliderBean.getObject().getRows();
                        Log.e("TAG", "onParseResponse: " + rows);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                upDataLunbo();
                            }
                        });
                    }

                } catch (IOException e) {
                    // An error while reading the body is only logged, and rows keeps its previous
                    // value.
                    e.printStackTrace();
                }
                // All the work happens in onParseResponse, so the null returned here leaves
                // onResponse with nothing to do.
                return null;
            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }

    /**
     * Sets the banner to auto-cycle with a delay of 3000 and gives it one page per entry in rows.
     * For four rows, positions 0 to 3 each load IP_BASE plus that row's sliderImg.
     */
    private void upDataLunbo() {
        banner.setAutoCycle(true);
        banner.setCycleDelayed(3000);
        banner.loadData(rows.size(), new ImageCycleView.LoadImageCallBack() {

            @Override
            public void loadAndDisplay(ImageView view, int position) {
                // The placeholder and the error image are the same drawable, so a failed load
                // looks the same as one still in progress.
                RequestOptions requestOptions
                        = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ico_cl_mo)
                        .error(R.drawable.ico_cl_mo)
                        .priority(Priority.HIGH);
                Glide.with(mContext)
                        .asBitmap().apply(requestOptions)
                        .load(HttpIP.IP_BASE + rows.get(position).getSliderImg())
                        .into(view);
                Log.e("TAG", "loadAndDisplay: " + rows.get(position).getSliderImg());
            }
        });
        banner.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
            @Override
            public void onClick(View view, int position) {
                //点击轮播，进入到对应的页面
                Intent intent = new Intent(mContext, SliderWebViewActivity.class);
                // The clicked page's position selects the row whose sliderId is passed to
                // SliderWebViewActivity.
                intent.putExtra("sliderId", rows.get(position).getSliderId());
                Log.e(TAG, "onClick: " + rows.get(position).getSliderId());
                startActivity(intent);
            }
        });
    }

    /**
     * Both failure paths, a failed call and a body read error, close the loading dialog opened in
     * initView.
     */
    private void initInfo() {
        OkhttpUtil.okHttpPost(HttpIP.IP + "information_list.rm", new CallBackUtil() {
            @Override
            public void onFailure(Call call, Exception e) {
                cancelWeiXinDialog();
                Log.e(TAG, "onFailure:" + e.getMessage());
            }

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    NewsBean newsBean = new Gson().fromJson(s, NewsBean.class);
                    // informationList is assigned before the attachment check, so it holds the new
                    // list even when the UI update below is skipped.
                    informationList = newsBean.getObject().getInformationList();
                    Log.e(TAG, "onParseResponse: " + informationList.toString());
                    if (getActivity() == null) {
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is closed on the UI thread just before the list adapter
                            // is replaced.
                            cancelWeiXinDialog();
                            updata();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    cancelWeiXinDialog();
                }
                return null;
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Creates a new adapter on every call, so a refresh replaces the whole list rather than
     * appending to it. Nested scrolling is turned off so the list does not handle scroll gestures
     * on its own.
     */
    private void updata() {
        NewsAdapter newsAdapter = new NewsAdapter(mContext, informationList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleMore.setLayoutManager(linearLayoutManager);
        recycleMore.setHasFixedSize(true);
        recycleMore.setNestedScrollingEnabled(false);
        recycleMore.setAdapter(newsAdapter);
    }

    /**
     * The view id picks the target screen. For example, call_translate opens CallPhoneActivity
     * with tag 1. home_address restarts location and leaves intent null, so no activity is
     * started.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.message_img:
                intent = new Intent(mContext, MessageActivity.class);
                break;
            case R.id.call_phone:
                intent = new Intent(mContext, CallPhoneActivity.class);
                intent.putExtra("tag", CALLPHONE);
                break;
            case R.id.call_translate:
                intent = new Intent(mContext, CallPhoneActivity.class);
                intent.putExtra("tag", CALLTRANSLATE);
                break;
            case R.id.news_more:
                intent = new Intent(mContext, NewsMore.class);
                break;
            case R.id.home_address:
                toast("正在重新定位");
                // The old client is stopped before initAddress replaces the reference; once
                // replaced, it can no longer be reached to stop it.
                mLocationClient.stop();
                initAddress();
                // Must follow initAddress, because the new listener has no city callback until
                // this runs.
                initListener();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在onDestroy时执行mLocationClient.stop()，停止定位
        mLocationClient.stop();
    }

    /**
     * Posts type "Android_O" to version.rm. Network failures are ignored, so no update prompt
     * appears.
     */
    private void versionUpdatee() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "Android_O");

        OkhttpUtil.okHttpPost(HttpIP.IP + "version.rm", map, new CallBackUtil() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    final VersionUpdateBean versionUpdateBean = new Gson().fromJson(string, VersionUpdateBean.class);
                    if (getActivity() == null) {
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No update dialog is shown when the bean, its object or its url is
                            // missing or empty.
                            if (versionUpdateBean == null || versionUpdateBean.getObject() == null
                                    || TextUtils.isEmpty(versionUpdateBean.getObject().getUrl())) {
                                //为空就不更新
                                return;
                            }
                            checkUpdateData(versionUpdateBean);

                        }
                    });
                } catch (IOException e) {
                    // A body read error is shown as a toast and logged, and no update check runs.
                    toast(e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onResponse(Object response) {


            }
        });
    }

    /**
     * The version checker makes its own request, but its result string is ignored.
     * onRequestVersionSuccess builds the dialog's download URL, title and content from the already
     * fetched checkVersionRP.
     */
    private void checkUpdateData(final VersionUpdateBean checkVersionRP) {
        /**
         * 检查更新
         */
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://www.baidu.com")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return UIData.create().setDownloadUrl(checkVersionRP.getObject().getUrl())
                                .setTitle(checkVersionRP.getObject().getTitle())
                                .setContent(checkVersionRP.getObject().getContent());
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Log.i("aaaaaaa", message);
                    }
                });
        // Only isForce equal to 1 makes the update forced, and then the hosting activity is
        // finished when the forced update is declined. Any other value leaves the update optional.
        if (checkVersionRP.getObject().getIsForce() == 1) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {

                    getActivity().finish();
                }
            });
        }
        // Nothing is requested or shown until executeMission runs with the configured builder.
        builder.executeMission(mContext);

    }
}

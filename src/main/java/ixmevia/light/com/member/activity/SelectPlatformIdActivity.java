/*
 * A platform picker: initData shows a loading dialog, posts to platform_list.rm and stores the
 * parsed platforms in object, then fills the list on the UI thread through upDate. Tapping a row
 * writes the platform's name, rate, two serve-time parts and id into the launching intent. It then
 * returns that intent with RESULT_OK and finishes, so the caller reads these extras from its
 * activity result. The back button finishes without calling setResult.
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
import java.util.List;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.PlatformAdapter;
import ixmevia.light.com.member.bean.PlatformListBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

public class SelectPlatformIdActivity extends BaseActivity {

    ImageView topBack;
    TextView topTitle;
    ListView lsPlatformid;
    private List<PlatformListBean.ObjectBean> object;
    /**
     * Log tag taken from the class's simple name.
     */
    private String TAG = SelectPlatformIdActivity.class.getSimpleName();

    @Override
    protected int initLayout() {
        return R.layout.activity_selector_platformid;
    }

    @Override
    protected void initView() {
        initImmersionBarHome();
        topTitle.setText("选择平台");

        // The dialog opened here is cancelled on success, on a failed body read and on a failed
        // request.
        weixinDialogInit("加载中。。");
    }

    @Override
    protected void initData() {

        OkhttpUtil.okHttpPost(HttpIP.IP + "platform_list.rm", new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    PlatformListBean platformListBean = gson.fromJson(json, PlatformListBean.class);
                    Log.e(TAG, "onParseResponse: "+platformListBean.getObject().get(0));
                    // object is set on the callback thread before upDate is posted, so the adapter
                    // sees this response's list.
                    object = platformListBean.getObject();
                    // The dialog is cancelled from the callback thread before the switch to the UI
                    // thread.
                    cancelWeiXinDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upDate();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    cancelWeiXinDialog();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void upDate() {
        // The adapter and the click handler below both read the same object list, so row positions
        // match its indexes.
        PlatformAdapter platformAdapter = new PlatformAdapter(object, mContext);
        lsPlatformid.setAdapter(platformAdapter);
        lsPlatformid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launching intent is reused as the result, so any extras the caller put in
                // come back along with the new ones.
                Intent intent = getIntent();
                intent.putExtra("nameJg", object.get(position).getPlatformName());
                // Appending "" turns the rate into its string form for the extra.
                intent.putExtra("qianJg", object.get(position).getServeRates() + "");
                String serveTime = object.get(position).getServeTime();

                // serveTime holds parts separated by whitespace. For example, "a b" splits into
                // ["a","b"]. The first part goes to moringJg, the second (empty when missing) to
                // afternoonJg, and any further parts are ignored.
                String[] split = serveTime.trim().split("\\s+");//空格或者TAB
                Log.e(TAG, "onItemClick: " + split.length + " " + serveTime);
                intent.putExtra("moringJg", split[0]);
                intent.putExtra("afternoonJg", split.length > 1 ? split[1] : "");

                intent.putExtra("platformId", object.get(position).getPlatformId());//平台Id
                // RESULT_OK together with finish hands these extras back to the activity that
                // started this one for a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Bound to the back view; it closes the picker without setting a result.
     */
    public void onViewClicked() {
        finish();
    }
}

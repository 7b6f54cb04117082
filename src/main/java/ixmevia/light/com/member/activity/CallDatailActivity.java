/*
 * Shows the details of one call request and starts a video call with a service worker. initData
 * fills the type, icon and masked phone number from the Intent and, on first opening, loads the
 * platform list and preselects its first platform. The user can pick another platform through
 * SelectPlatformIdActivity, and its result overwrites the same views and platformId. The confirm
 * button runs three steps in order: get_server.rm yields serverId, add_call.rm yields chatId, and
 * only then is a video call started to that serverId. Later EventBus events of type 刷新状态 send call
 * status to update_call.rm for the stored chatId.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.AddCallBean;
import ixmevia.light.com.member.bean.MessEvent;
import ixmevia.light.com.member.bean.PlatformListBean;
import ixmevia.light.com.member.bean.ServiceId;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.CommonUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallDatailActivity extends BaseActivity {
    ImageView topBack;// 顶部返回键
    TextView topTitle;// 顶部 title
    ImageView iconDatailCall;  // 头像
    TextView nameJg; // 得到服务平台名字
    TextView phoneJg; // 得到用户电话号
    TextView moringJg; // 得到服务平台上午时间
    TextView afternoonJg; // 得到服务下午时间
    Button callQueding; // 确定按钮
    TextView qianJg; // 服务价格
    TextView titleIdcDatail;  // 得到服务拨打类型
    LinearLayout linePhone;
    /**
     * Request code for the platform picker, matched again in onActivityResult.
     */
    private int JUMP = 1000;
    /**
     * Set by initPlatform or by onActivityResult; getServiceId will not start while it is empty.
     */
    private String platformId;  // 平台Id
    private List<PlatformListBean.ObjectBean> object; // 平台list
    /**
     * Read from the Intent with default 1 and sent as chatWay; only 0 or 1 leads to a video call.
     */
    private int tag;  // 代拨和拨打翻译的下线请求标记
    /**
     * Type id from the Intent, sent as chatType to both get_server.rm and add_call.rm.
     */
    private String dicId;
    /**
     * Filled by a successful get_server.rm; addCall and callPhone both check it before going on.
     */
    private String serverId;
    private String telephone;
    /**
     * Set from a successful add_call.rm and sent by getUpdateData; it stays null until then.
     */
    String chatId;
    private String TAG = CallDatailActivity.class.getSimpleName();
    /**
     * Last failure text from get_server.rm, shown again by addCall when serverId is empty.
     */
    private String info;
    private String userid;
    private boolean load = true;  // 是否是刚打开这个页面的判断参数

    @Override
    protected int initLayout() {
        return R.layout.activity_call_datail;
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tag = getIntent().getIntExtra("tag", 1);
        dicId = getIntent().getStringExtra("dicId");
        String title = getIntent().getStringExtra("name");
        String iconurl = getIntent().getStringExtra("icon");
        telephone = getIntent().getStringExtra("telephone");
        userid = getIntent().getStringExtra("userid");
        titleIdcDatail.setText(title);
        // The Intent carries a path relative to HttpIP.IP_BASE.
        Glide.with(mContext).load(HttpIP.IP_BASE + iconurl).into(iconDatailCall);
        // A missing number, or one of six characters or fewer, hides the whole phone row instead
        // of being masked.
        if (!TextUtils.isEmpty(telephone) && telephone.length() > 6) {
            StringBuilder builder = new StringBuilder();
            // Whitespace runs are removed before masking, so " 12 3456 7890 " splits into 12, 3456
            // and 7890 and joins to 1234567890.
            String[] split = telephone.trim().split("\\s+");
            for (int i = 0; i < split.length; i++) {
                builder.append(split[i]);
            }
            Log.e(TAG, "initData: " + builder.toString());
            String phoneReplaceWithStar = CommonUtil.phoneReplaceWithStar(builder.toString());
            phoneJg.setText(phoneReplaceWithStar);
        } else {
            linePhone.setVisibility(View.GONE);
        }
        // initPlatform runs only while load is true, which holds until a platform comes back from
        // the picker.
        if (load) {
            initPlatform();
        }
    }

    /**
     * 平台请求
     */
    private void initPlatform() {
        String url = HttpIP.IP + "platform_list.rm";
        OkhttpUtil.okHttpPost(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    // Parsing happens on the callback's thread, and only the view updates are
                    // posted to the UI thread.
                    PlatformListBean platformListBean = new Gson().fromJson(string, PlatformListBean.class);
                    Log.e(TAG, "onParseResponse: " + platformListBean.getObject().get(0));
                    // Keeps the whole list, though only its first entry is used here as the
                    // default.
                    object = platformListBean.getObject();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // serveTime holds morning then afternoon, whitespace-separated. For
                            // example, "8:00-12:00 14:00-18:00" gives split[0] "8:00-12:00" and
                            // split[1] "14:00-18:00"; without a second part the afternoon is empty.
                            String serveTime = object.get(0).getServeTime();
                            String[] split = serveTime.trim().split("\\s+");
                            Log.e(TAG, "onItemClick: " + split.length + " " + serveTime);
                            nameJg.setText(object.get(0).getPlatformName());
                            moringJg.setText("上午：" + split[0]);
                            afternoonJg.setText("下午：" + (split.length > 1 ? split[1] : ""));
                            qianJg.setText(object.get(0).getServeRates() + "");
                            // Setting platformId here lets the confirm button work without opening
                            // the picker.
                            platformId = object.get(0).getPlatformId();
                        }
                    });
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

    @Override
    protected void initView() {
        topTitle.setText("呼叫详情");
        initImmersionBarHome();
    }

    /**
     * Called by the view binder for clicks on top_back, name_jg and call_queding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.name_jg: // 跳转至选择服务平台
                Intent intent = new Intent(mContext, SelectPlatformIdActivity.class);
                // The picker's result comes back to onActivityResult under request code JUMP.
                startActivityForResult(intent, JUMP);
                break;
            case R.id.call_queding: // 确定拨打
                getServiceId();
                break;
        }
    }

    /**
     * First step of a call: asks get_server.rm for a service worker for the chosen platform and
     * type while a waiting dialog shows.
     */
    private void getServiceId() {
        if (TextUtils.isEmpty(platformId)) {
            toast("请选择服务平台");
            return;
        }
        // The dialog is closed on every path below: after the UI-thread branch, on IOException and
        // in onFailure.
        weixinDialogInit("");

        String url = HttpIP.IP + "get_server.rm";
        Map<String, String> map = new HashMap<>();
        map.put("chatType", dicId);
        map.put("platformId", platformId);
        OkhttpUtil.okHttpPost(url, map, getMap(), new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    final ServiceId serviceId = new Gson().fromJson(string, ServiceId.class);
                    final int code = serviceId.getCode();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 100 is the success code. Any other code shows the server's info
                            // text, which addCall also reuses.
                            if (code == 100) {
                                serverId = serviceId.getObject().getServerId();
                                // Continues to add_call.rm.
                                addCall();
                            } else {
                                info = serviceId.getInfo();
                                toast(info);
                            }
                            cancelWeiXinDialog();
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
                toast("加载失败");
                Log.e("yml", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Object o) {

            }
        });

    }

    /**
     * 刷新订单状态
     *
     * @param status 呼叫状态
     */
    private void getUpdateData(String status) {
        String url = HttpIP.IP + "update_call.rm";
        Map<String, String> map = new HashMap<>();
        map.put("chatId", chatId);
        map.put("status", status);

        OkhttpUtil.okHttpPost(url, map, getMap(), new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // The body is read only to finish the response; the outcome is just logged and
                    // no view changes.
                    response.body().string();
                    Log.e("刷新状态", "onSuccess");

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("刷新状态", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    /**
     * Second step: registers the call with add_call.rm and, on code 100, stores chatId and moves
     * on to callPhone.
     */
    private void addCall() {
        // addCall is only reached from the code 100 branch of getServiceId, so this runs only when
        // that reply carried an empty serverId.
        if (TextUtils.isEmpty(serverId)) {
            Log.e("yml", "onViewClicked: " + info);
            toast(info);
        } else {
            String url = HttpIP.IP + "add_call.rm";
            Map<String, String> map = new HashMap<>();
            // An empty telephone is sent as an empty answerId rather than being left out of the
            // form.
            if (!TextUtils.isEmpty(telephone)) {
                map.put("answerId", telephone);
            } else {
                map.put("answerId", "");
            }
            map.put("chatType", dicId);
            // chatWay is the tag as text, so tag 0 sends "0".
            map.put("chatWay", tag + "");
            map.put("platformId", platformId);
            map.put("serverId", serverId);

            OkhttpUtil.okHttpPost(url, map, getMap(), new CallBackUtil() {
                @Override
                public Object onParseResponse(Call call, Response response) {
                    try {
                        String string = response.body().string();
                        final AddCallBean addCall = new Gson().fromJson(string, AddCallBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (addCall.getCode() == 100) {
                                    chatId = addCall.getObject().getChatId();
                                    callPhone(chatId);
                                } else {
                                    String info = addCall.getInfo();
                                    toast(info);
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
                    // There is no dialog to close here, since getServiceId closes it right after
                    // addCall returns.
                    toast("加载失败");
                }

                @Override
                public void onResponse(Object o) {

                }
            });
        }
    }

    /**
     * Both tag values start the same video call; any other tag leaves the added call without a
     * video call.
     */
    private void callPhone(String chatId) {
        if (TextUtils.isEmpty(serverId)) {
            toast("暂无服务人员，请稍后再拨");
            return;
        }
        Log.e(TAG, "callPhone: " + serverId);
        if (tag == 0) {
            Log.e("yml", "callPhone: 代拨");
            startCallSomeone();
        } else if (tag == 1) {
            Log.e("yml", "callPhone: 翻译");
            startCallSomeone();
        }
    }

    /**
     * 视频对话
     */
    private void startCallSomeone() {
        // The caller is the stored token, head image and name from preferences; the only callee is
        // the service worker, by serverId.
        TRTCVideoCallActivity.UserInfo user = new TRTCVideoCallActivity.UserInfo();
        user.userId = PreferencesUtils.getString(this, "token");
        user.userAvatar = PreferencesUtils.getString(this, "userHead");
        user.userName = PreferencesUtils.getString(this, "userName");

        final List<TRTCVideoCallActivity.UserInfo> callUsers = new ArrayList<>();
        TRTCVideoCallActivity.UserInfo customer = new TRTCVideoCallActivity.UserInfo();
        customer.userId = serverId;
        customer.userName = "服务人员";
        callUsers.add(customer);
        ToastUtils.showShort("视频呼叫:" + customer.userName);
        TRTCVideoCallActivity.startCallSomeone(this, user, callUsers);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so backing out of the picker keeps the
        // current platform.
        if (requestCode == JUMP&&resultCode==RESULT_OK){
            qianJg.setText(data.getStringExtra("qianJg"));
            moringJg.setText("上午："+data.getStringExtra("moringJg"));
            afternoonJg.setText("下午："+data.getStringExtra("afternoonJg"));
            nameJg.setText(data.getStringExtra("nameJg"));
            // From here the confirm button uses the picked platform.
            platformId = data.getStringExtra("platformId");
            // Stops a later initData from loading the list again and overwriting this choice with
            // the first platform.
            load=false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen must not turn a later call's state event into update_call for its chatId.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onMessageEvent(MessEvent event) {
        // Only 刷新状态 events are handled; the event's addressId is sent as the status for
        // update_call.rm.
        if ("刷新状态".equals(event.getType())) {
            getUpdateData(event.getAddressId());
        }
    }
}

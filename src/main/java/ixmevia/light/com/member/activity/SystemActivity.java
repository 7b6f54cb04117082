/*
 * Runs the settings screen: it shows the current cache size, and its row clicks navigate, check
 * the server for a newer version, clear the cache after confirmation, or log out. The binder fills
 * the view fields and routes clicks to onViewClicked, which dispatches on the view id. The version
 * check posts to the server and parses the reply. It then switches to the UI thread to choose
 * between an error toast, a no-update toast, or handing the data to the version checker library.
 * Logout wipes stored preferences, logs out of the IM session, stops the call service and restarts
 * at the login screen.
 */
package ixmevia.light.com.member.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.ActivityStacks;
import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.LoginActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.VersionUpdateBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.trtccalling.CallService;
import ixmevia.light.com.member.util.CommonUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:设置界面
 */
public class SystemActivity extends BaseActivity{

    /**
     * These view fields are assigned by SystemActivity$$ViewBinder and set back to null by its
     * unbind, so they are usable only while the binding is live.
     */
    ImageView topBack;
    TextView topTitle;
    TextView setClearCashe;
    TextView setBtn;
    LinearLayout Line_version_ys;
    TextView setVersonCode;
    LinearLayout versionUpdate;
    TextView setFankui;
    /**
     * Opened in initView with PreferencesUtils.PREFERENCE_NAME; exit clears everything in that
     * file through it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Kept in a field instead of a local so TimeCount.onFinish can reach the dialog and dismiss
     * it.
     */
    private Dialog mDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_system;
    }

    @Override
    protected void initData() {
        try {
            // Whatever getTotalCacheSize returns is turned into text with + ""; if measuring
            // throws, the error is only printed and the label keeps its layout text.
            setClearCashe.setText(CommonUtil.getTotalCacheSize(mContext) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        topTitle.setText("系统设置");
        initImmersionBarMine();
        // exit's confirm handler dereferences this field, so it depends on initView having run
        // before the logout dialog is used.
        sharedPreferences = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Called from the binder's listeners for six views; any other id matches no case and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.set_verson_code:
                versionUpdatee();
                break;
            case R.id.set_fankui:
                startActivity(new Intent(mContext, FankuiActivity.class));
                break;
            case R.id.set_clear_cashe:
                clearCashe();
                break;
            case R.id.set_btn:
                exit();
                break;
            case R.id.line_version_ys:
                startActivity(new Intent(mContext, WebviewActivity.class));
                break;
        }
    }


    /**
     * Posts type=Android_O to version.rm. All handling happens in onParseResponse, which returns
     * null; onResponse is left empty.
     */
    private void versionUpdatee() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "Android_O");
        OkhttpUtil.okHttpPost(HttpIP.IP + "version.rm", params, new CallBackUtil() {

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    final VersionUpdateBean versionUpdateBean = new Gson().fromJson(result, VersionUpdateBean.class);
                    // The decision is posted with runOnUiThread, so the toasts and the update
                    // dialog run on the main thread whichever thread delivers the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Three outcomes: no parsed object gives the failure toast, and an
                            // object with an empty url gives the no-update toast. Only a non-empty
                            // url starts the update flow; for example, a reply whose object has
                            // url "" stops at the second branch.
                            if (versionUpdateBean == null || versionUpdateBean.getObject() == null) {
                                toast("检查更新失败");
                            } else if (TextUtils.isEmpty(versionUpdateBean.getObject().getUrl())) {
                                toast("暂无更新");
                            } else {
                                checkUpdateData(versionUpdateBean);
                            }
                        }
                    });
                } catch (IOException e) {
                    toast(e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                toast("检查更新失败");
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * The library's request step serves only as a trigger: onRequestVersionSuccess ignores its
     * result string. It builds the dialog's title, content and download link from checkVersionRP,
     * which the caller has already checked holds an object with a non-empty url.
     */
    private void checkUpdateData(final VersionUpdateBean checkVersionRP) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://www.baidu.com")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return UIData.create().setDownloadUrl(checkVersionRP.getObject().getUrl()).setTitle(checkVersionRP.getObject().getTitle()).setContent(checkVersionRP.getObject().getContent());
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Log.i("aaaaaaa", message);
                    }
                });
        // The listener is installed only when isForce is exactly 1. When the library reports that
        // the forced update must be enforced, this screen finishes.
        if (checkVersionRP.getObject().getIsForce() == 1) {//是否强制更新
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    finish();
                }
            });
        }
        // Nothing is shown until executeMission runs, so the force listener has to be attached
        // before this call.
        builder.executeMission(mContext);
    }

    /**
     * 退出登录
     */
    private void exit() {
        // The negative button carries the confirm label and the positive one cancels, so the
        // logout work lives in the negative button's callback.
        new AlertDialog.Builder(mContext)
                .setTitle("确认退出")
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sharedPreferences.edit().clear().apply();
                                // logout is given a null callback, so its result is not observed
                                // here.
                                TIMManager.getInstance().logout(null);
                                CallService.stop(SystemActivity.this);
                                PreferencesUtils.putInt(mContext, "isLogin", 0);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                                // Runs after startActivity, so the login screen is already
                                // requested when the screens held by ActivityStacks are closed.
                                ActivityStacks.get().finishAllActivity();
                            }
                        })
                .setPositiveButton("取消", null)
                .create().show();
    }

    private void clearCashe() {
        // The layout is inflated with no parent, and the two buttons are looked up on this view
        // after the dialog is shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_selector_dic, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        dialog.show();
        Button clearClen = view.findViewById(R.id.clear_clen);
        Button clearTrue = view.findViewById(R.id.clear_true);
        clearClen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        clearTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cache is cleared before the size is measured again, so the label shows what
                // remains. The success dialog appears only if that second measurement does not
                // throw.
                CommonUtil.clearAllCache(mContext);
                try {
                    setClearCashe.setText(CommonUtil.getTotalCacheSize(mContext) + "");
                    showDialogSuccess("清除缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 展示成功
     */
    private void showDialogSuccess(String message) {
        mDialog = new Dialog(mContext, R.style.Theme_SeccessDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_text_success, null);
        mDialog.setContentView(view);
        TextView success = mDialog.findViewById(R.id.text_success);
        success.setText(message);
        mDialog.show();
        // A total of 2000 ms with a 1000 ms interval: onTick does nothing, and onFinish closes the
        // dialog about two seconds after it appears.
        TimeCount time = new TimeCount(2000, 1000);
        time.start();
    }

    /* 定义一个倒计时的内部类 */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Guards against mDialog never having been assigned.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Sends the same type=Android_O request as versionUpdatee, but all three callbacks ignore the
     * result.
     */
    public void checkAppVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "Android_O");
        OkhttpUtil.okHttpPost(HttpIP.IP + "version.rm", params, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

}

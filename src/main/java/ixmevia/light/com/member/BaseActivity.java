/*
 * Base for the app's screens: onCreate sets the layout the subclass returns, binds views,
 * registers the screen with ActivityStacks and an IM event listener, then runs initView and
 * initData before applying the immersion bar. initData runs again in every onResume, so on first
 * launch it runs twice and must be safe to repeat. A forced-offline event from the IM SDK clears
 * the stored preferences, logs out of IM, stops the call service, opens LoginActivity and asks
 * ActivityStacks to finish all activities. Helpers cover a reused toast, a loading dialog posted
 * to the UI thread, the token request map, and ILifeCycle observers told of destruction.
 */
package ixmevia.light.com.member;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.trtccalling.CallService;
import ixmevia.light.com.member.util.NavigationBarUtil;
import ixmevia.light.com.member.util.PreferencesUtils;
import ixmevia.light.com.member.view.WeiXinLoadingDialog;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Toast toast = null;
    public WeiXinLoadingDialog weixinDialog;
    public Activity mContext;
    protected boolean useStatusBarColor=true;//是否使用状态栏色彩
    private List<ILifeCycle> lifeCycleList;
    private ImmersionBar mImmersionBar;

    /**
     * Added to TUIKit in onCreate and removed in onDestroy, so only live activities react when the
     * account is signed in elsewhere.
     */
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            loginOut();
        }


    };
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up views in
        // the inflated layout.
        setContentView(initLayout());
        ButterKnife.bind(this);
        //当创建activity的时候将其压入栈
        ActivityStacks.get().onCreate(this);
        TUIKit.addIMEventListener(mIMEventListener);
        if(NavigationBarUtil.hasNavigationBar(this)){
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        // Created before initView and initData so subclasses can call lifeCycle from them without
        // hitting a null list.
        lifeCycleList = new ArrayList<>();
        mContext = this;
        initView();
        initData();
        // Kept in a field so onDestroy can test it before clearing the observer list.
        mImmersionBar= ImmersionBar.with(this);
        mImmersionBar.init();

    }

    /**
     * 退出登录
     */
    private void loginOut() {


        SharedPreferences prefs = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME,MODE_PRIVATE);
        prefs.edit().clear().apply();
        // A null callback means the logout result is not observed; the local sign-out steps go on
        // regardless.
        TIMManager.getInstance().logout(null);
        CallService.stop(mContext);
        // Written after the clear so the clear cannot wipe this flag.
        PreferencesUtils.putInt(mContext,"isLogin",0);
        Intent intent = new Intent(mContext,LoginActivity.class);
        // LoginActivity is started before the stack is finished, so the app keeps a screen to
        // show.
        startActivity(intent);
        //结束所有activity
        ActivityStacks.get().finishAllActivity();

    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    public void initImmersionBarHome() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()  //透明状态栏和导航栏
                .statusBarColor(R.color.colorAppthem)     //状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.colorAppthem) //导航栏颜色，不写默认黑色
                .statusBarDarkFont(false)   //状态栏字体是深色，不写默认为亮色 //注意设置 statusBarDarkFont(true); 之前先设置 statusBarColor(R.color.colorLoginView); 不然会没有效果
                .fitsSystemWindows(true)
                .init();

    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    public void initImmersionBarMine() {
        //在BaseActivity里初始化
       ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()  //透明状态栏和导航栏
               .statusBarColor(R.color.colorWhite)     //状态栏颜色，不写默认透明色
               .navigationBarColor(R.color.colorWhite) //导航栏颜色，不写默认黑色
               .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
               .fitsSystemWindows(true)
                .init();

    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    public void initImmersionBarHuise() {
        // Unlike the other two presets it does not set fitsSystemWindows and adds colour
        // transforms towards colorFont333.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()  //透明状态栏和导航栏
                .statusBarColor(R.color.colorAppLine)     //状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.colorAppLine) //导航栏颜色，不写默认黑色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .statusBarColorTransform(R.color.colorFont333)
                .navigationBarColorTransform(R.color.colorFont333)
                .barColorTransform(R.color.colorFont333)
                .init();

    }

    /**
     * Returns the layout resource id passed to setContentView.
     */
    protected abstract int initLayout();
    protected abstract void initView();
    protected abstract void initData();


    /**
     * One Toast per activity is reused, so rapid calls replace the text instead of queuing:
     * toast("a") then toast("b") shows only "b".
     */
    public void toast(String string)
    {
        if(toast == null)
        {
            toast = Toast.makeText(BaseActivity.this, string, Toast.LENGTH_LONG);
        } else
        {
            toast.setText(string);
        }

        toast.show();
    }

    /**
     * Each call makes a new Handler tied to the calling thread's Looper; on a thread without a
     * Looper the constructor throws.
     */
    public static Handler getHandler()
    {
        return new Handler();
    }

    /**
     * 获取请求参数，添加token
     */
    public Map<String, String> getMap(){
        Map<String, String> maps = new HashMap<>();
        // Returns null when no token is stored, so callers must check; otherwise the map holds
        // just the token entry.
        if (PreferencesUtils.getString(mContext,"token") == null){
            return null;
        }else {
            maps.put("token", PreferencesUtils.getString(mContext,"token"));
            return maps;
        }
    }

    /**
     * weixchatDialog
     */
    public void weixinDialogInit(final String msg)
    {
        // Posted to the UI thread so background threads may call it; each call builds a new dialog
        // and overwrites the field, so cancelWeiXinDialog reaches only the latest one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                weixinDialog = new WeiXinLoadingDialog(BaseActivity.this);
                weixinDialog.setShowMsg(msg);
                weixinDialog.setCanceledOnTouchOutside(false);
                weixinDialog.setCancelable(true);
                // Skips showing while the activity is finishing, so no dialog window is attached
                // to a closing screen.
                if (!isFinishing()){
                    weixinDialog.show();
                }
            }
        });
    }

    public void cancelWeiXinDialog()
    {
        // Also posted to the UI thread; any exception from cancel is caught and printed, not
        // thrown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(weixinDialog != null && weixinDialog.isShowing())
                    {
                        weixinDialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStacks.get().onDestroy(this);
        TUIKit.removeIMEventListener(mIMEventListener);
        // Observers are told after the activity has left the stack and the IM listener is removed.
        for (ILifeCycle iLifeCycle : lifeCycleList) {
            iLifeCycle.onActivityDestroy();
        }
        // The list is emptied only when the immersion bar exists, but is set to null in every
        // case, so lifeCycle must not be called after onDestroy.
        if (mImmersionBar != null) {
            if (lifeCycleList != null) {
                lifeCycleList.clear();
            }
        }
        lifeCycleList = null;
    }

    /**
     * Observers get only onActivityDestroy from this class; no other ILifeCycle callback is
     * invoked here.
     */
    public void lifeCycle(ILifeCycle iLifeCycle) {
        lifeCycleList.add(iLifeCycle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads data each time the screen returns to the foreground.
        initData();
    }

    /**
     * Returns false here; subclasses can override it.
     */
    public boolean hasPlayer() {
        return false;
    }

}

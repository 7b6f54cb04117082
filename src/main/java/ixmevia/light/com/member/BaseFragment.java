/*
 * Base for the app's fragments: onCreateView takes the view from initLayout, binds it, then runs
 * initView and initData. initData runs again on every onResume and whenever the fragment is shown
 * after being hidden, so it must be safe to repeat. It offers the same toast, token map and
 * loading-dialog helpers as BaseActivity, but the dialog calls run directly on the caller's
 * thread.
 */
package ixmevia.light.com.member;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.util.PreferencesUtils;
import ixmevia.light.com.member.view.WeiXinLoadingDialog;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private Toast toast = null;
    public Context mContext;
    public WeiXinLoadingDialog weixinDialog;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initLayout so subclasses can use the host activity while building their view.
        mContext = getActivity();
        View view = initLayout();

        // The Unbinder is kept so onDestroyView can release bindings when the view goes but the
        // fragment remains.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    protected abstract View initLayout();
    protected abstract void initView();
    protected abstract void initData();


    public void toast(String string) {
        if (toast == null) {
            // Uses a short duration, unlike the long toast in BaseActivity; later calls reuse it
            // and only swap the text.
            toast = Toast.makeText(mContext, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }

        toast.show();
    }

    /**
     * 获取请求参数，添加token
     */
    public Map<String, String> getMap() {
        Map<String, String> maps = new HashMap<>();
        // Null when no token is stored; callers must check before adding parameters.
        if (PreferencesUtils.getString(mContext, "token") == null) {
            return null;
        } else {
            maps.put("token", PreferencesUtils.getString(mContext, "token"));
            return maps;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * weixchatDialog
     */
    public void weixinDialogInit(String msg) {
        // Not posted to the UI thread, so it must be called from the main thread; a new call
        // replaces the stored dialog.
        weixinDialog = new WeiXinLoadingDialog(getActivity());
        weixinDialog.setShowMsg(msg);
        weixinDialog.setCanceledOnTouchOutside(false);
        weixinDialog.setCancelable(true);
        weixinDialog.show();
    }
    public void cancelWeiXinDialog() {
        if(weixinDialog != null && weixinDialog.isShowing())
        {
            weixinDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not trigger onResume, so this reloads data when the
        // fragment becomes visible again.
        if(hidden==false){
            initData();
        }
    }
}

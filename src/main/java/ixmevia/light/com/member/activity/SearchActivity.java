/*
 * A friend search screen: when the keyboard's search action is pressed with non-empty text, it
 * posts the trimmed text and the stored token to friend_list_search.rm. The response callback
 * parses the reply into dataList and then switches to the UI thread, where upData rebuilds the
 * list from it. Tapping a row posts a friend application for that row's account id and toasts the
 * server's answer. The keyboard is hidden after every search action, and the cancel view only
 * clears the input.
 */
package ixmevia.light.com.member.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.SearchAdapter;
import ixmevia.light.com.member.bean.FriendBean;
import ixmevia.light.com.member.bean.FriendListSearchBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

    /**
     * These three view fields are filled by SearchActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    EditText searchFriendEd;
    RecyclerView searchFriendRecycle;
    TextView cancel;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
    }

    @Override
    protected void initData() {
        // Only IME_ACTION_SEARCH is handled; other editor actions go straight to return false.
        searchFriendEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //这里是执行搜索的操作
                    Log.e("devlog", "initData: 搜索+2");
                    // Empty text sends no request, but the keyboard below is still hidden.
                    if (!TextUtils.isEmpty(searchFriendEd.getText())) {
                        searchFriend();
                    }
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) searchFriendEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    /**
     * Replaced by each search response on the callback thread and read on the UI thread by
     * upData's adapter.
     */
    private List<FriendListSearchBean.ObjectBean.DataListBean> dataList;

    /**
     * 查找好友
     */
    private void searchFriend() {
        Map<String, String> headMap = new HashMap<String, String>();
        headMap.put("token", PreferencesUtils.getString(mContext, "token"));
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Surrounding spaces are trimmed, so "  bob " is sent as "bob".
        paramsMap.put("searchContent", searchFriendEd.getText().toString().trim());
        OkhttpUtil.okHttpPost(HttpIP.IP + "friend_list_search.rm", paramsMap, headMap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {

                    String json = response.body().string();
                    Gson gson = new Gson();
                    FriendListSearchBean friendListSearchBean = gson.fromJson(json, FriendListSearchBean.class);
                    // dataList is set before the Runnable is posted, so the UI-thread code below
                    // reads this response's list.
                    dataList = friendListSearchBean.getObject().getDataList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result still goes on to upData, which replaces the list
                            // with an empty one after the toast.
                            if (dataList.size() == 0) {
                                toast("没有搜索到好友");
                                Log.e("devlog", "run: 没有搜索到好友");
                            }
                            upData();
                        }
                    });
                    Log.e("TAG", "onParseResponse: ");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            }

            // A failed request shows nothing and leaves the current list as it is.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Builds a new adapter over the current dataList on each search, and sets a new vertical
     * layout manager on every call.
     */
    private void upData() {
        SearchAdapter searchAdapter = new SearchAdapter(dataList, mContext);
        //使用线性布局
        searchFriendRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //设置adapter
        searchFriendRecycle.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        // The tapped row's account id is sent as friendUserId. The verification message is fixed.
        searchAdapter.setListener(new SearchAdapter.SetData() {
            @Override
            public void setData(int position, String accountInfoId) {
                Map<String, String> headMap = new HashMap<String, String>();
                headMap.put("token", PreferencesUtils.getString(mContext, "token"));
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("friendUserId", accountInfoId);
                paramsMap.put("verifyMsg", "请求添加为好友");
                OkhttpUtil.okHttpPost(HttpIP.IP + "friend_apply_submit.rm", paramsMap, headMap, new CallBackUtil() {
                    @Override
                    public Object onParseResponse(Call call, Response response) {
                        try {
                            final FriendBean bean = new Gson().fromJson(response.body().string(), FriendBean.class);
                            // Both values are read on the callback thread and kept final so the UI
                            // Runnable can use them.
                            final int code = bean.getCode();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 100: the request was sent; otherwise the server's info says why not.
                                    Toast.makeText(mContext, code == 100 ? "已发送" : bean.getInfo(), Toast.LENGTH_SHORT).show();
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
                    public void onResponse(Object response) {
                    }
                });

            }
        });
    }


    /**
     * Bound to the cancel view. It empties the input but leaves the last result list on screen.
     */
    public void onViewClicked() {
        searchFriendEd.setText("");
    }
}

/*
 * Shows incoming friend requests and lets the user accept them. initData sends the stored token to
 * the new-friend endpoint and parses the JSON with Gson into dataList on the callback thread. It
 * then switches to the UI thread to show either the list or the empty-state view. upData builds
 * the adapter over dataList, and its addFriend callback posts the accept operation using the token
 * map kept from initData.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.NewFriendAdapter;
import ixmevia.light.com.member.bean.NewFriendBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FriendNewActivity extends BaseActivity {

    ImageView topBack;
    TextView topTitle;
    RecyclerView newFriendRecycle;
    TextView newFriendLogo;
    /**
     * Written on the network callback thread and read in the Runnable posted to the UI thread;
     * null until the first response is parsed.
     */
    private List<NewFriendBean.ObjectBean.DataListBean> dataList;
    /**
     * Token map built in initData and reused for every accept request; addFriend returns without
     * sending anything while it is still null.
     */
    private Map<String, String> map;

    @Override
    protected void initView() {
        initImmersionBarMine();
        topTitle.setText("新朋友");
    }

    @Override
    protected void initData() {
        String token = PreferencesUtils.getString(mContext, "token");
        map = new HashMap<>();
        map.put("token", token);
        // Null second argument: the list request carries only the token map, in the same slot it
        // takes in the accept call.
        OkhttpUtil.okHttpPost(HttpIP.IP + "friend_list_new_friend.rm", null, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    NewFriendBean newFriendBean = new Gson().fromJson(s, NewFriendBean.class);
                    dataList = newFriendBean.getObject().getDataList();
                    Log.e("yml", "onParseResponse: " + dataList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty list hides the empty-state view and fills the
                            // RecyclerView; an empty one does the reverse.
                            if (dataList.size() > 0) {
                                newFriendLogo.setVisibility(View.GONE);
                                newFriendRecycle.setVisibility(View.VISIBLE);
                                upData();
                            } else {
                                newFriendLogo.setVisibility(View.VISIBLE);
                                newFriendRecycle.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed body read is only printed, and the views keep their layout state.
                    e.printStackTrace();
                }
                return null;
            }

            // On network failure nothing on screen changes.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * 更新页面数据
     */
    private void upData() {
        // A new adapter and layout manager are made on each call; it is called once per list
        // response.
        NewFriendAdapter newFriendAdapter = new NewFriendAdapter(dataList, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        newFriendRecycle.setLayoutManager(linearLayoutManager);
        newFriendRecycle.setAdapter(newFriendAdapter);
        newFriendAdapter.setOnClickListener(new NewFriendAdapter.OnClick() {
            @Override
            public void addFriend(final TextView tv, final Button btn, String friendId, int position, int userstate) {
                Map<String, String> map = new HashMap<>();
                map.put("friendId", friendId);
                // The friendId comes from the tapped row; operation "1" is the value this screen
                // sends when accepting.
                map.put("operation", "1");
                // Checks the outer token map, not the local map of the same name just built.
                if (FriendNewActivity.this.map == null) {
                    return;
                }
                OkhttpUtil.okHttpPost(HttpIP.IP + "friend_apply_operation.rm", map, FriendNewActivity.this.map, new CallBackUtil() {
                    @Override
                    public Object onParseResponse(Call call, Response response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On any response the row's TextView is shown and its button
                                // hidden, so the button can't be tapped again.
                                tv.setVisibility(View.VISIBLE);
                                btn.setVisibility(View.GONE);
                                toast("添加成功");
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        toast("添加失败");
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_friend_new;
    }

    public void onViewClicked() {
        finish();
    }
}

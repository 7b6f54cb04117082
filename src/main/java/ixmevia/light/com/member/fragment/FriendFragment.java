/*
 * Shows the user's friends grouped by initial letter, with an index bar that jumps to a letter and
 * a tap that opens a one-to-one chat. initData posts the saved token to friend_list.rm. The parse
 * callback runs off the UI thread, keeps the letter groups in initials and a flattened copy in
 * friends, then switches to the UI thread to build the adapter. Item clicks index friends
 * directly, while index-bar jumps sum group sizes from initials, so both lists must stay in the
 * same order. Tapping a friend logs into TUIKit first and opens ChatActivity only on success.
 */
package ixmevia.light.com.member.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseFragment;
import ixmevia.light.com.member.MyAppliction;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.ChatActivity;
import ixmevia.light.com.member.activity.FriendNewActivity;
import ixmevia.light.com.member.activity.SearchActivity;
import ixmevia.light.com.member.adapter.FriendAdapter;
import ixmevia.light.com.member.bean.FriendBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.signature.GenerateTestUserSig;
import ixmevia.light.com.member.util.PreferencesUtils;
import ixmevia.light.com.member.view.QuickIndexBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 好友碎片
 */
public class FriendFragment extends BaseFragment {

    /**
     * Left package-private because FriendFragment$$ViewBinder assigns these fields directly.
     */
    TextView newFriend;
    ImageView coordinate;
    LinearLayout search;
    ListView friendList;
    QuickIndexBar quickIndex;
    private Intent intent = null;
    /**
     * Groups in the order the server sent them; friends is their concatenation in that same order,
     * so list rows and group offsets line up.
     */
    private List<FriendBean.ObjectBean.DataListBean> initials;
    private List<FriendBean.ObjectBean.DataListBean.FriendListBean> friends;
    private FriendAdapter friendAdapter;


    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.fragment_friend, null);
    }

    @Override
    protected void initView() {
        // The loading dialog opened here is closed by the request callbacks in initData.
        weixinDialogInit("加载中。。");
    }

    @Override
    protected void initData() {
        final String token = PreferencesUtils.getString(mContext, "token");
        // Returning here also skips initListener, so the index bar and item clicks stay unwired
        // when no token is stored.
        if (token == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        // The token map goes in the third argument slot and the second is null.
        OkhttpUtil.okHttpPost(HttpIP.IP + "friend_list.rm", null, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    final FriendBean fBean = new Gson().fromJson(string, FriendBean.class);
                    /**
                     code=100：返回好友列表
                     code=102：提示返回的 info
                     */
                    int code = fBean.getCode();
                    // The response can arrive after the fragment is detached; with no activity
                    // there is no runOnUiThread to post to, so the result is dropped.
                    if (getActivity() == null) {
                        return null;
                    }

                    if (code == 100) {
                        initials = fBean.getObject().getDataList();
                        // A success code with no groups closes the dialog and leaves the list
                        // without an adapter.
                        if (initials == null) {
                            cancelWeiXinDialog();
                            return true;
                        }
                        // 避免空指针异常，
                        List<FriendBean.ObjectBean.DataListBean.FriendListBean> allFriends = new ArrayList<>();
                        for (int i = 0; i < initials.size(); i++) {
                            List<FriendBean.ObjectBean.DataListBean.FriendListBean> friendList
                                    = initials.get(i).getFriendList();
                            allFriends.addAll(friendList);
                        }
                        friends = allFriends;
                        // Views may only be touched on the main thread, and this callback is not
                        // on it.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                cancelWeiXinDialog();
                                if (initials != null) {
                                    updata();
                                }
                            }
                        });

                    } else if (code == 102) {
                        // Code 102 shows the server's info text. Codes other than 100 and 102
                        // change nothing on screen.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                cancelWeiXinDialog();
                                toast(fBean.getInfo());
                            }
                        });

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    cancelWeiXinDialog();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

                // A transport failure closes the dialog and shows a generic network-error toast.
                cancelWeiXinDialog();
                toast("网络请求失败");


            }

            @Override
            public void onResponse(Object response) {

            }
        });

        // Runs right after the request is queued, before any data arrives. The touch handler
        // therefore checks initials for null, and the list has no rows to click until updata sets
        // its adapter.
        initListener();
    }

    private void initListener() {
        quickIndex.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String letter) {
                if (initials == null) {
                    return;
                }
                //根据获取的字母，定位到该字母的第一个好友（列表是各字母组依次展开的）
                int position = 0;
                for (int i = 0; i < initials.size(); i++) {
                    if (letter.equals(initials.get(i).getLetter())) {
                        //让listview定位到指定的item
                        friendList.setSelection(position);
                        return;
                    }
                    position += initials.get(i).getFriendList().size();
                }

            }
        });
        friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //     点击item跳转到聊天界面
                weixinDialogInit("加载中。。");

                String token = PreferencesUtils.getString(mContext, "token");
                // The clicked position indexes friends directly because the adapter was built from
                // that same list.
                loginIM(token, friends.get(position).getFriendUserId(), friends.get(position).getUserName());

            }

        });

    }

    // 点击对应Item进入聊天页面
    private void startChat(String id, String name) {
        ChatInfo chatInfo = new ChatInfo();
        // C2C makes the chat a one-to-one conversation keyed by the friend's user id.
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        //显示该好友名称
        chatInfo.setChatName(name);

        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent in = new Intent(MyAppliction.instance(), ChatActivity.class);
        in.putExtra("chatInfo", chatInfo);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAppliction.instance().startActivity(in);

    }

    private void loginIM(String token, final String id, final String name) {
        // 使用TUIKit即Tencent ui kit 腾讯即时通讯界面工具箱，进行登录身份验证
        TUIKit.login(token, GenerateTestUserSig.genTestUserSig(token), new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                cancelWeiXinDialog();
                toast("IM登录失败");

            }

            @Override
            public void onSuccess(Object data) {

                cancelWeiXinDialog();
                startChat(id, name);


            }


        });

    }

    private void updata() {
        // A fresh adapter is built on each load from the current friends list.
        friendAdapter = new FriendAdapter(mContext, friends);
        friendList.setAdapter(friendAdapter);

    }


    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.new_friend:
                intent = new Intent(mContext, FriendNewActivity.class);
                break;
            // The coordinate icon and the search bar both open SearchActivity.
            case R.id.coordinate:
                intent = new Intent(mContext, SearchActivity.class);

                break;
            case R.id.search:
                intent = new Intent(mContext, SearchActivity.class);
                break;
            default:
                break;

        }
        if (intent != null) {
            startActivity(intent);

        }
    }
}

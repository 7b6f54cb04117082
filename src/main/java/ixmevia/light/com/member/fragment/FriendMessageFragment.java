/*
 * Loads the first page of messages of type 1 with readStatus 0 for the current user. It shows them
 * in a list, or shows the messageLogo view when there are none. initData posts to message_list.rm,
 * and the parse callback stores the result in messageList. The callback then switches to the UI
 * thread to toggle visibility and attach a MessageAdapter. Request failures and read errors leave
 * the screen unchanged.
 */
package ixmevia.light.com.member.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseFragment;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.MessageBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FriendMessageFragment extends BaseFragment {

    ListView lvFriendMessage;
    TextView messageLogo;
    private List<MessageBean.ObjectBean.MessageListBean> messageList;

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.fragment_friend_message, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Map<String, String> headMap = new HashMap<>();
        // Unlike FriendFragment, there is no null check on the token, so the request is sent even
        // when none is stored.
        headMap.put("token", PreferencesUtils.getString(mContext, "token"));
        Map<String, String> map = new HashMap<>();
        // Only page 1 is requested; no later pages are fetched here.
        map.put("page", "1");
        map.put("messageType", "1");
        map.put("readStatus", "0");
        // The filter map goes second and the token map third, the same slot FriendFragment uses
        // for its token.
        OkhttpUtil.okHttpPost(HttpIP.IP + "message_list.rm",map,headMap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    MessageBean messageBean = new Gson().fromJson(string,MessageBean.class);
                    // messageList is stored before the attachment check, so it is set even when
                    // the fragment is already detached.
                    messageList = messageBean.getObject().getMessageList();
                    Log.e("yml", "onParseResponse: 好友"+ (messageList == null ? 0 : messageList.size()));
                    if (getActivity() == null) {
                        return null;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null and empty results both show the placeholder; for example, zero
                            // messages hides the list and shows messageLogo.
                            if (messageList == null || messageList.size() == 0) {
                                messageLogo.setVisibility(View.VISIBLE);
                                lvFriendMessage.setVisibility(View.GONE);

                            } else {
                                messageLogo.setVisibility(View.GONE);
                                lvFriendMessage.setVisibility(View.VISIBLE);
                                upData();
                            }
                        }
                    });
                } catch (IOException e) {
                    // A body read failure is only logged, and no view changes.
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
    private void upData() {
        // Builds a new adapter over the current messageList on each load.
        MessageAdapter adapter = new MessageAdapter(messageList,mContext);
        lvFriendMessage.setAdapter(adapter);
    }

}

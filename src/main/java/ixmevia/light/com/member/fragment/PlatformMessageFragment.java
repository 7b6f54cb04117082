/*
 * Lists platform messages. initData posts the stored token with fixed filters to message_list.rm
 * and keeps the parsed list in messageList. On the UI thread it then shows either the empty-state
 * text or the list. upData fills the list with a new MessageAdapter and opens MessageDatails with
 * the message id of a tapped row.
 */
package ixmevia.light.com.member.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseFragment;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.MessageDatails;
import ixmevia.light.com.member.bean.MessageBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PlatformMessageFragment extends BaseFragment {

    ListView lvFriendMessage;
    TextView messageLogo;
    /**
     * The network callback, the UI runnable and the item click handler all share this list; each
     * load replaces it.
     */
    private List<MessageBean.ObjectBean.MessageListBean> messageList;

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.item_fragment_sys, null);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Map<String, String> headMap = new HashMap<>();
        // No token check is made here, so the request goes out with whatever value is stored.
        headMap.put("token", PreferencesUtils.getString(mContext, "token"));
        Map<String, String> paramsMap = new HashMap<>();
        // Only the first page is requested; messageType and readStatus are fixed filter values
        // passed as strings.
        paramsMap.put("page", "1");
        paramsMap.put("messageType", "2");
        paramsMap.put("readStatus", "0");

        OkhttpUtil.okHttpPost(HttpIP.IP + "message_list.rm", paramsMap, headMap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    MessageBean messageBean = new Gson().fromJson(s, MessageBean.class);
                    messageList = messageBean.getObject().getMessageList();
                    // The logged count is 0 when the list is null.
                    Log.e("devlog", "onParseResponse: 平台" + (messageList == null ? 0 : messageList.size()));
                    if (getActivity() == null) {
                        return null;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null list and an empty list both show the empty-state text instead
                            // of the list.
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
                    e.printStackTrace();
                }
                return null;
            }

            // A failed request leaves the views as they were.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void upData() {
        // Each non-empty load builds a new adapter over the list just parsed.
        MessageAdapter adapter = new MessageAdapter(messageList, mContext);
        lvFriendMessage.setAdapter(adapter);
        lvFriendMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MessageDatails.class);
                // The click reads the messageList field by position, which lines up with the
                // adapter because both come from the same load; +"" passes the id as a String
                // extra.
                intent.putExtra("messageId",messageList.get(position).getMessageId()+"");

                Log.e("devlog", "onItemClick: "+messageList.get(position).getMessageId() );
                startActivity(intent);
            }
        });
    }
}

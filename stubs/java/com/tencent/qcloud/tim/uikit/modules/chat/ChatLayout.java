// Stand-in for the IM UI kit's ChatLayout: a chat view built in code (message list, input box, send button) over the in-process IM store.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatLayout extends LinearLayout {
    private final ScrollView scrollView;
    private final LinearLayout messageList;
    private final EditText input;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        // Builds its plain views at construction, so no initDefault call is needed, unlike the UI
        // kit's ChatLayout with its title bar and input panel.
        super(context, attrs);
        setOrientation(VERTICAL);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scrollView.addView(messageList);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Selects the conversation and shows its stored messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        messageList.removeAllViews();
        // Only messages stored by sendMessage in this process appear, so a peer's replies never
        // arrive, unlike the UI kit, which receives them through the IM service.
        for (TIMManager.Message message : TIMManager.getInstance().getMessages(chatInfo.getId())) {
            show(message);
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (chatInfo == null || text.isEmpty()) {
            return;
        }
        TIMManager.Message message = TIMManager.getInstance().sendMessage(chatInfo.getId(), text);
        if (message == null) {
            Toast.makeText(getContext(), "未登录，发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        input.setText("");
        show(message);
    }

    private void show(TIMManager.Message message) {
        Object nick = TIMFriendshipManager.getInstance().getProfileValue(message.sender, "Tag_Profile_IM_Nick");
        TextView item = new TextView(getContext());
        item.setText((nick != null ? nick : message.sender) + "：" + message.text);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        // The signed-in user's own messages sit on the right.
        item.setGravity(message.sender.equals(TIMManager.getInstance().getLoginUser()) ? Gravity.END : Gravity.START);
        messageList.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}

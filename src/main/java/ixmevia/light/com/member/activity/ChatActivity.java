/*
 * Opens a one-to-one chat. initView reads the ChatInfo extra, titles the bar with its chat name
 * and adds a full-size ChatLayout to the container. initData then hands that ChatInfo to the
 * layout.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;

/**
 * Chat with one friend: the friend's name as title and the IM kit's chat view for the
 * conversation passed in the "chatInfo" extra (see FriendFragment.startChat).
 */
public class ChatActivity extends BaseActivity {

    ImageView topBack;
    TextView topTitle;
    FrameLayout chatContainer;
    private ChatLayout chatLayout;
    /**
     * Kept in a field because initData runs separately from initView and needs the same ChatInfo.
     */
    private ChatInfo chatInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        chatContainer = findViewById(R.id.chat_container);
        initImmersionBarMine();
        // The extra is required: its chat name is read on the next line without a null check.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        topTitle.setText(chatInfo.getChatName());
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The chat view is built in code and sized to fill the container, rather than declared in
        // the layout.
        chatLayout = new ChatLayout(this);
        chatContainer.addView(chatLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        // Runs again on resume, so the conversation is shown afresh each time the screen returns.
        chatLayout.setChatInfo(chatInfo);
    }
}

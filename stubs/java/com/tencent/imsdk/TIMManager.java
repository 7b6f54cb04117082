// Stand-in for the IM SDK's TIMManager: the in-process IM service, holding who is signed in and each conversation's messages.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    /** One message of a conversation. */
    public static class Message {
        public final String sender;
        public final String text;

        Message(String sender, String text) {
            this.sender = sender;
            this.text = text;
        }
    }

    private static final TIMManager INSTANCE = new TIMManager();
    private String loginUser;
    /**
     * Messages live only in this map and are lost with the process; the IM SDK sends them through
     * its server.
     */
    private final Map<String, List<Message>> conversations = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** 1 while a user is signed in, else 0. */
    public synchronized int getLoginStatus() {
        return loginUser != null ? 1 : 0;
    }

    /** The signed-in user's id, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Signs the user in when both the id and the signature are non-empty; answers on the main thread. */
    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty signature is accepted, unlike the IM SDK, whose server verifies
                // userSig before signing in.
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                    callBack.onError(-1, "empty identifier or userSig");
                    return;
                }
                synchronized (TIMManager.this) {
                    loginUser = identifier;
                }
                callBack.onSuccess();
            }
        });
    }

    /** Signs out at once; the callback (may be null) is answered on the main thread. */
    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
        }
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    /** A copy of the messages stored for the conversation, oldest first. */
    public synchronized List<Message> getMessages(String conversationId) {
        List<Message> list = conversations.get(conversationId);
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Stores text from the signed-in user in the conversation; null when nobody is signed in. */
    public synchronized Message sendMessage(String conversationId, String text) {
        if (loginUser == null) {
            return null;
        }
        List<Message> list = conversations.get(conversationId);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(conversationId, list);
        }
        Message message = new Message(loginUser, text);
        list.add(message);
        return message;
    }
}

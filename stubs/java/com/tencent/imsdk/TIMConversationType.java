// Stand-in for the IM SDK's TIMConversationType: the kind of a conversation (one-to-one chats only here).
package com.tencent.imsdk;

public enum TIMConversationType {
    /**
     * Only C2C, unlike the IM SDK, which also has Group and System types.
     */
    C2C
}

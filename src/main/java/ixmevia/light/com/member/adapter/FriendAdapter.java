/*
 * Adapter for the plain friend list; it reuses SelectorFriendAdapter's rows and gives it a fresh
 * empty check list.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ixmevia.light.com.member.bean.FriendBean;

/**
 * 好友列表适配器：每行显示好友头像和名字。
 * The rows are those of SelectorFriendAdapter (avatar from HttpIP.IP_BASE plus userhead, name);
 * the friend list has no selection, so the check list stays empty.
 */
public class FriendAdapter extends SelectorFriendAdapter {

    public FriendAdapter(Context context, List<FriendBean.ObjectBean.DataListBean.FriendListBean> friendList) {
        // Arguments go to the super constructor in its (list, context, checks) order, and each
        // instance gets its own new check list.
        super(friendList, context, new ArrayList<Boolean>());
    }
}

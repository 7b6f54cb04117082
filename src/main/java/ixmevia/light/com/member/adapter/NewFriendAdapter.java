/*
 * Lists incoming friend requests, showing each sender's avatar, user name and verification
 * message. One of two controls is shown, chosen by the request's mark. Tapping the button calls
 * OnClick.addFriend with both controls, the row's friend id, the position and 1. The listener must
 * be given through setOnClickListener before a tap.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.NewFriendBean;
import ixmevia.light.com.member.constant.HttpIP;

public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {
    private Context mContext;
    private List<NewFriendBean.ObjectBean.DataListBean> dataList;
    private OnClick listeners;
    /**
     * Overwritten on each bind, so it holds only the most recently bound row's id.
     */
    private String friendId;

    public NewFriendAdapter(List<NewFriendBean.ObjectBean.DataListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (dataList != null) {
            friendId = dataList.get(position).getFriendId();
            String mark = dataList.get(position).getMark();
            // Mark "1" shows the button and hides the text view, and "3" does the reverse. Any
            // other mark leaves both views as a recycled row last had them.
            if ("1".equals(mark)) {
                holder.addFriend.setVisibility(View.GONE);
                holder.addFriendWei.setVisibility(View.VISIBLE);
            } else if ("3".equals(mark)) {
                holder.addFriend.setVisibility(View.VISIBLE);
                holder.addFriendWei.setVisibility(View.GONE);
            }
            holder.msg.setText(dataList.get(position).getVerifyMsg());
            holder.userName.setText(dataList.get(position).getUserName());
            Glide.with(mContext).load(HttpIP.IP_BASE + dataList.get(position).getUserhead()).into(holder.headImg);
        }
        // keep the id of this row, the field holds the last bound row
        final String itemFriendId = friendId;
        holder.addFriendWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both row views so the listener can change them, and passes the literal 1
                // as userstate.
                listeners.addFriend(holder.addFriend, holder.addFriendWei, itemFriendId, position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list gives 0 either way.
        if (dataList.size()!=0) {
            return dataList.size();
        }else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shown in place of addFriendWei when mark is "3". Only addFriendWei has a click listener.
         */
        private final TextView addFriend;
        private final Button addFriendWei;
        private final TextView msg;
        private final TextView userName;
        private final ImageView headImg;

        public ViewHolder(View view) {
            super(view);
            addFriend = view.findViewById(R.id.add_friend);
            addFriendWei = view.findViewById(R.id.add_friend_wei);
            msg = view.findViewById(R.id.msg);
            userName = view.findViewById(R.id.user_name);
            headImg = view.findViewById(R.id.head_img);
        }
    }

    public void setOnClickListener(OnClick listener) {
        this.listeners = listener;
    }

    public interface OnClick {
        void addFriend(TextView addFriend, Button addFriendWei, String friendId, int position, int userstate);
    }
}

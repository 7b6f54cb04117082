/*
 * Binds Replies2Bean items to item_more_comment2 rows. Each row shows an avatar loaded by Glide,
 * the user name and the reply text. The adapter holds only a context and the list, with no
 * listeners or shared state.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.Comment;
import ixmevia.light.com.member.constant.HttpIP;

/**
 * Shows every second-level reply with no three-row limit.
 */
public class MoreCommentAdapter2 extends RecyclerView.Adapter<MoreCommentAdapter2.ViewHolder> {
    private Context mContext;
    private List<Comment.ObjectBean.RepliesBean.Replies2Bean> replies;

    public MoreCommentAdapter2(Context mContext, List<Comment.ObjectBean.RepliesBean.Replies2Bean> replies) {
        this.mContext = mContext;
        this.replies = replies;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_comment2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list skips the binding. getItemCount, however, reads the list without this guard.
        if (replies != null) {
            holder.content.setText(replies.get(position).getReplyContent());
            holder.userName.setText(replies.get(position).getUserName());
            // The avatar path is relative, so it is prefixed with HttpIP.IP_BASE like the other adapters.
            Glide.with(mContext).load(HttpIP.IP_BASE + replies.get(position).getUserhead()).into(holder.userHead);
        }

    }

    @Override
    public int getItemCount() {
        // Every reply gets its own row, with no cap on the count.
        return replies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView userHead;
        private final TextView userName;
        private final TextView content;

        /**
         * The reply text view uses the id user_reply_content, the same id as in CommentAdapter's
         * item layout.
         */
        public ViewHolder(View view) {
            super(view);
            userHead = view.findViewById(R.id.user_head);
            userName = view.findViewById(R.id.user_name);
            content = view.findViewById(R.id.user_reply_content);


        }
    }
}

/*
 * Binds a list of top-level replies to item_comment rows. Each row holds a nested RecyclerView,
 * driven by MoreCommentAdapter, for that reply's second-level replies. Like and reply taps go to
 * an OnSetCommentListener, which must be given through setListener before the first tap. A "see
 * all" link appears once a reply has more than three sub-replies and opens MoreCommentActivity
 * with both the sub-reply list and the reply in a Bundle. The token and info strings are only
 * handed on to each nested MoreCommentAdapter.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.MoreCommentActivity;
import ixmevia.light.com.member.bean.Comment;
import ixmevia.light.com.member.constant.HttpIP;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * May be null. In that case getItemCount returns 0 and onBindViewHolder skips all work.
     */
    private List<Comment.ObjectBean.RepliesBean> replies;
    private Context context;
    private OnSetCommentListener listener;
    private String mToken;
    private String mInfo;

    public CommentAdapter(List<Comment.ObjectBean.RepliesBean> replies, Context context, String mToken, String mInfo) {
        this.replies = replies;
        this.context = context;
        this.mToken = mToken;
        this.mInfo = mInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (replies != null) {
            viewHolder.userName.setText(replies.get(position).getUserName());
            Glide.with(context).load(HttpIP.IP_BASE + replies.get(position).getUserhead()).into(viewHolder.userHead);
            viewHolder.userReplyContent.setText(replies.get(position).getReplyContent());
            viewHolder.fabulousTimes.setText(replies.get(position).getShowDate());
            viewHolder.fablousNum.setText(replies.get(position).getPraiseNum());
            final List<Comment.ObjectBean.RepliesBean.Replies2Bean> replies2 = replies.get(position).getReplies2();
            // A fresh nested adapter is built on every bind. Its constructor takes info before
            // token, which is the reverse of this class's constructor, so the arguments are
            // swapped here on purpose.
            MoreCommentAdapter adapter = new MoreCommentAdapter(replies2, context, mInfo, mToken);
            // The threshold matches MoreCommentAdapter, which draws only positions 0 to 2. For
            // example, 5 sub-replies give three visible lines and a link whose text includes the
            // count 5. With 3 or fewer, the link is hidden.
            if (replies2.size()>3) {
                viewHolder.seeView.setVisibility(View.VISIBLE);
                viewHolder.seeView.setText("查看全部" + replies2.size() + "条回复");
            } else {
                viewHolder.seeView.setVisibility(View.GONE);
            }
            // The layout manager is set again on each bind, so a recycled row's nested list is
            // reset along with its adapter.
            viewHolder.moreList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            viewHolder.moreList.setAdapter(adapter);
            viewHolder.fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row position and the like icon to the listener.
                    // notifyDataSetChanged then rebinds every row, so any change the listener
                    // makes to the replies list is drawn.
                    listener.setComment(position, viewHolder.fabulous);
                    notifyDataSetChanged();
                }
            });
            viewHolder.replyTa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.setReplyTa(position, viewHolder.replyTa);
                }
            });
            viewHolder.seeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MoreCommentActivity.class);
                    Bundle bundle = new Bundle();
                    // Both casts require the runtime list and bean objects to be Serializable. The
                    // receiving screen gets them under the keys "replies" and "bean".
                    bundle.putSerializable("replies", (Serializable) replies2);
                    bundle.putSerializable("bean", (Serializable) replies.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return replies != null ? replies.size() : 0;
    }

    /**
     * Looks up the nine row views once, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView userName;
        private final ImageView userHead;
        private final TextView userReplyContent;
        private final TextView replyTa;
        private final TextView fablousNum;
        private final ImageView fabulous;
        private final TextView fabulousTimes;
        private final RecyclerView moreList;
        private final TextView seeView;

        public ViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.user_name);
            userHead = view.findViewById(R.id.user_head);
            userReplyContent = view.findViewById(R.id.user_reply_content);
            replyTa = view.findViewById(R.id.reply_ta);
            fablousNum = view.findViewById(R.id.fablous_num);
            fabulous = view.findViewById(R.id.fabulous);
            fabulousTimes = view.findViewById(R.id.fabulous_times);
            moreList = view.findViewById(R.id.more_list);
            seeView = view.findViewById(R.id.see_view);
        }
    }

    public void setListener(OnSetCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner of the list. Each method receives the tapped row's position and the
     * view that was tapped.
     */
    public interface OnSetCommentListener {
        void setComment(int position, ImageView fabulous);

        void setReplyTa(int position, TextView replyTa);
    }
}

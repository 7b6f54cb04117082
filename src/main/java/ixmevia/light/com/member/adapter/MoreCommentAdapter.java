/*
 * Shows the second-level replies under one comment as single "name + reply" lines. Only the first
 * three positions are drawn. Tapping a line opens a PopupCommentView and passes it info, token,
 * the number 3, and the tapped reply's block reply id and parent id.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.Comment;
import ixmevia.light.com.member.view.PopupCommentView;

public class MoreCommentAdapter extends RecyclerView.Adapter<MoreCommentAdapter.ViewHolder> {
    private List<Comment.ObjectBean.RepliesBean.Replies2Bean> replies2;
    private Context context;
    /**
     * Both this field and view are replaced on each onCreateViewHolder call. Every click listener
     * reads them when tapped, so all rows use the latest popup and the latest inflated row view as
     * the anchor.
     */
    private PopupCommentView popupCommentView;
    private View view;
    private final String mToken;
    private String mInfo;

    public MoreCommentAdapter(List<Comment.ObjectBean.RepliesBean.Replies2Bean> replies2, Context context, String mInfo, String mToken) {
        this.replies2 = replies2;
        this.context = context;
        this.mInfo = mInfo;
        this.mToken = mToken;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        popupCommentView = new PopupCommentView();
        view = LayoutInflater.from(context).inflate(R.layout.item_more_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions 0, 1 and 2 are shown. With 5 replies, rows 3 and 4 are GONE and take no space,
        // and the parent CommentAdapter offers a link to the full list.
        if (position <= 2) {
            holder.moreComment.setVisibility(View.VISIBLE);
            holder.moreComment.setText(replies2.get(position).getUserName() + "回复：" + replies2.get(position).getReplyContent());
        } else {
            holder.moreComment.setVisibility(View.GONE);
        }
        holder.moreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, using the value captured at bind
                // time. Hidden rows cannot be tapped.
                popupCommentView.showPopup(context, MoreCommentAdapter.this.view, mInfo, mToken, 3, replies2.get(position).getBlockReplyId(),replies2.get(position).getParentId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the hidden rows past index 2, so they are still created and bound.
        return replies2.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView moreComment;

        public ViewHolder(View view) {
            super(view);
            moreComment = view.findViewById(R.id.more_comment);

        }
    }
}

/*
 * Binds a list of message entries to ListView rows that show each entry's title and creation date.
 * getView reuses recycled row views. It caches each row's two TextViews in a ViewHolder stored as
 * the view's tag, so the lookups by id run once per row view instead of on every bind.
 */
package ixmevia.light.com.member.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.MessageBean;

/**
 * 消息列表适配器：每条消息的标题和日期。
 * Row clicks go through the ListView's item click listener of the fragment.
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list is reported as zero rows by getCount.
     */
    private List<MessageBean.ObjectBean.MessageListBean> messageList;
    private Context mContext;

    public MessageAdapter(List<MessageBean.ObjectBean.MessageListBean> messageList, Context mContext) {
        this.messageList = messageList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return messageList != null ? messageList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_message, null);
        }
        // A recycled view already carries its holder in its tag; a newly inflated view gets a new
        // holder here.
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.messageTitle.setText(messageList.get(position).getTitle());
        holder.messageDate.setText(messageList.get(position).getCreateDate());
        return convertView;
    }

    static class ViewHolder {
        private final TextView messageTitle;
        private final TextView messageDate;

        public static ViewHolder getHolder(View view) {
            // The tag must be either null or a ViewHolder, because any other object would fail
            // this cast.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }

        public ViewHolder(View view) {
            messageTitle = view.findViewById(R.id.message_title);
            messageDate = view.findViewById(R.id.message_date);
        }
    }
}

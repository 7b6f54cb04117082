/*
 * Lists user search results in a RecyclerView. Each row shows the user's nickname and an avatar
 * that Glide loads from HttpIP.IP_BASE plus the userhead path. The row's add button reports the
 * row position and that row's accountInfoId through the SetData callback. setListener has to be
 * called before any add button is pressed, because onClick calls the listener directly.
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
import ixmevia.light.com.member.bean.FriendListSearchBean;
import ixmevia.light.com.member.constant.HttpIP;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and may be null, which yields zero rows.
     */
    private List<FriendListSearchBean.ObjectBean.DataListBean> dataList;
    private SetData listener;//监听类
    /**
     * Overwritten on every bind; only the per-row copy taken in onBindViewHolder reaches a click
     * handler.
     */
    private String accountInfoId;


    public SearchAdapter(List<FriendListSearchBean.ObjectBean.DataListBean> dataList,Context mContext) {
        this.dataList = dataList;
        this.mContext=mContext;
    }

   @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_search, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(dataList != null ) {
            holder.personUer.setText(dataList.get(position).getNickName());
            // The avatar URL is the userhead path appended to HttpIP.IP_BASE.
            Glide.with(mContext)
                    .load(HttpIP.IP_BASE+dataList.get(position).getUserhead())
                    .into(holder.imgUer);
            accountInfoId = dataList.get(position).getAccountInfoId();
        }
        // 记下本行的账号，避免点击时取到最后绑定那一行的账号
        final String itemAccountInfoId = accountInfoId;
        holder.addOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // position is the adapter index captured when this row was bound.
               listener.setData(position,itemAccountInfoId);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from binding any row.
        if(dataList != null){
            return dataList.size();
        }else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView personUer;
        private final ImageView imgUer;
        private final Button addOk;

        public ViewHolder(View itemView) {
            super(itemView);
            personUer = itemView.findViewById(R.id.person_uer);
            imgUer = itemView.findViewById(R.id.img_uer);
            addOk = itemView.findViewById(R.id.add_ok);
        }
    }
    /**
     * Callback for the add button, receiving the row index and that row's account id.
     */
    public interface SetData {
        void setData(int position,String accountInfoId);
    }
    public void setListener(SetData listener) {
        this.listener = listener;
    }
}

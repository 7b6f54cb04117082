/*
 * Binds a list of news items to RecyclerView rows. onCreateViewHolder inflates item_news,
 * ViewHolder looks up the four child views once, and onBindViewHolder fills them from the item at
 * the given position. It also sets a click that opens InformationDatilActivity for that item. The
 * list passed to the constructor is kept by reference and read on every bind and count, so changes
 * to it appear only after the caller notifies the adapter.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.InformationDatilActivity;
import ixmevia.light.com.member.bean.NewsBean;
import ixmevia.light.com.member.constant.HttpIP;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Not copied, and may be null; a null list yields zero rows.
     */
    List<NewsBean.ObjectBean.InformationListBean> informationList;


    public NewsAdapter(Context mContext,List<NewsBean.ObjectBean.InformationListBean> list) {
        this.mContext = mContext;
        this.informationList=list;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params in item_news are applied.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_news, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        if(informationList!=null){
            // A recommend value of 1 makes the badge visible; any other value hides it.
            if(informationList.get(position).getRecommend()==1){
                holder.tuiJian.setVisibility(View.VISIBLE);
            }else {
                holder.tuiJian.setVisibility(View.GONE);
            }
            // The same drawable shows while the image loads and if loading fails, and centerCrop
            // fills the image view without distortion.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ico_cl_mo)
                    .error(R.drawable.ico_cl_mo)
                    .priority(Priority.HIGH);
            // The image URL is the item's head path appended to HttpIP.IP_BASE and decoded as a
            // bitmap into newsImg.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(options)
                    .load(HttpIP.IP_BASE+ informationList.get(position).getHead())
                    .into(holder.newsImg);
            // Concatenating with an empty string turns the view count into a String for display.
            holder.peopleNum.setText(informationList.get(position).getViews()+"");
            holder.txtTitle.setText(informationList.get(position).getTitle());
        }else {
            // With no list, only the image is reset; the other views keep whatever the recycled
            // holder last showed.
            holder.newsImg.setImageResource(R.mipmap.ic_launcher);
        }
        // The listener captures the bound position, so a click opens the detail screen for the
        // item at that index, under the extra key "informationid".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, InformationDatilActivity.class);
                intent.putExtra("informationid",informationList.get(position).getInformationId());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never asks to bind a row.
        if(informationList!=null){
            return informationList.size();
        }else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final ImageView newsImg;
        private final ImageView tuiJian;
        private final TextView txtTitle;
        private final TextView peopleNum;

        public ViewHolder(View view) {
            super(view);
            newsImg = view.findViewById(R.id.news_img);
            tuiJian = view.findViewById(R.id.tuijian);
            txtTitle = view.findViewById(R.id.txt_title);
            peopleNum = view.findViewById(R.id.people_num);

        }
    }
}

/*
 * Shows the chosen feedback images as tiles plus an optional add tile. getItemCount adds the extra
 * tile while fewer than maxImgCount images are held, onBindViewHolder treats the position equal to
 * images.size() as that tile, and clicks go to the single listener with either the image index or
 * IMAGE_ITEM_ADD.
 */
package ixmevia.light.com.member.duotushangchuang;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.FankuiActivity;

/**
 * 反馈图片网格：已选的图片，数量少于上限时最后多一个添加格。
 * A picture tile reports its index, the add tile reports FankuiActivity.IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    private Context mContext;
    private List<ImageItem> images;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    /**
     * images must not be null, because getItemCount and binding call size() on it.
     */
    public ImagePickerAdapter(Context mContext, List<ImageItem> images, int maxImgCount) {
        this.mContext = mContext;
        this.images = images;
        this.maxImgCount = maxImgCount;
    }

    /**
     * The list is kept by reference and every tile rebinds; getImages returns that same list.
     */
    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With maxImgCount 3 and two images there are three tiles and position 2 is the add tile;
        // with three images the count stays 3 and no position equals the size, so there is no add
        // tile.
        final boolean addTile = position == images.size();
        if (addTile) {
            // Clearing first cancels any load still pending on a recycled holder, which could
            // otherwise replace the add icon with an old picture.
            Glide.with(mContext).clear(holder.ivImg);
            holder.ivImg.setImageResource(R.drawable.adapter_image_add);
        } else {
            Glide.with(mContext).load(new File(images.get(position).path)).into(holder.ivImg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClick(v, addTile ? FankuiActivity.IMAGE_ITEM_ADD : position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more tile for adding while below the maximum.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImg;

        public ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}

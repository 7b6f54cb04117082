/*
 * Backs an AdapterView with DicListBean entries. Each entry shows an icon, loaded by Glide from
 * HttpIP.IP_BASE plus the entry's icon path, and the entry's name. Rows reuse convertView and keep
 * their ViewHolder in the view's tag through ViewHolder.getHolder.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.DicListBean;
import ixmevia.light.com.member.constant.HttpIP;

public class DicAdapter extends BaseAdapter {
    private Context context;
    private List<DicListBean.ObjectBean> object;

    public DicAdapter(Context context, List<DicListBean.ObjectBean> object) {
        this.context = context;
        this.object = object;
    }

    @Override
    public int getCount() {
        return object.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter, so a click handler has to index the list
        // itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("yml", "getView: " + object.size());
        if (convertView == null) {
            // Inflation happens only when there is no recycled view. It uses no parent, so layout
            // params from the parent are not applied.
            convertView = View.inflate(context, R.layout.item_idc_list, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        // Centre-crops the image and uses the same drawable as the loading placeholder and the
        // error image. The high priority puts these loads ahead of lower-priority Glide requests.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ico_cl_53)
                .error(R.drawable.ico_cl_53)
                .priority(Priority.HIGH);
        Glide.with(context).asBitmap().apply(options).load(HttpIP.IP_BASE + object.get(position).getDicIcon())
                .into(holder.iconIdc);
        holder.titleIdc.setText(object.get(position).getDicName());
        return convertView;
    }

    static class ViewHolder {
        private final TextView titleIdc;
        private final ImageView iconIdc;

        /**
         * On the first call for a view, a holder is created and stored as the view's tag. Later
         * calls for the same recycled view return that stored holder without searching the view
         * again.
         */
        public static ViewHolder getHolder(View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }

        public ViewHolder(View view) {

            iconIdc = view.findViewById(R.id.icon_idc);

            titleIdc = view.findViewById(R.id.title_idc);
        }
    }
}

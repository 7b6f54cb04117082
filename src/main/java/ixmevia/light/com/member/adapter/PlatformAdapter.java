/*
 * Fills the platform ListView from PlatformListBean entries. getView reuses a row view when one is
 * passed in and keeps its ViewHolder in the view's tag, so the three TextViews are looked up only
 * once per row view. Each call then writes the name and the labelled time and price.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.PlatformListBean;

/**
 * 服务平台列表适配器：平台名字、服务时间和价格。
 * The caller handles row clicks through the ListView's item click listener.
 */
public class PlatformAdapter extends BaseAdapter {
    private List<PlatformListBean.ObjectBean> object;
    private Context context;

    public PlatformAdapter(List<PlatformListBean.ObjectBean> object, Context context) {
        this.object = object;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView are then never called, so they do not
        // need the same check.
        return object != null ? object.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return object.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_platform, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.platformName.setText(object.get(position).getPlatformName());
        // Values are appended to fixed labels; e.g. serveRates "30" shows as 服务价格：30.
        holder.platformTime.setText("服务时间：" + object.get(position).getServeTime());
        holder.platformRates.setText("服务价格：" + object.get(position).getServeRates());
        return convertView;
    }

    static class ViewHolder {
        private final TextView platformName;
        private final TextView platformTime;
        private final TextView platformRates;

        public static ViewHolder getHolder(View view) {
            // A view inflated here has no tag yet, so the first call creates and stores the
            // holder; a recycled view returns the stored one.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }

        public ViewHolder(View view) {
            platformName = view.findViewById(R.id.platform_name);
            platformTime = view.findViewById(R.id.platform_time);
            platformRates = view.findViewById(R.id.platform_rates);
        }
    }
}

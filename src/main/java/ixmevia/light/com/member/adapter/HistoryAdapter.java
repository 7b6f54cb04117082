/*
 * Lists call history rows from HistoryBean. A row shows the answer id with its middle masked, the
 * chat type name, a call duration and the show date. The shared format parses the start and end
 * strings, and MyTimeUtil.getTime turns the two epoch-millisecond values into the displayed
 * duration.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.HistoryBean;
import ixmevia.light.com.member.util.MyTimeUtil;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * May be null. getItemCount then reports 0 and binding is skipped.
     */
    private List<HistoryBean.ObjectBean> object;
    private Context mContext;
    // startTime and endTime come as yyyy-MM-dd HH:mm:ss
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public HistoryAdapter(Context mContext, List<HistoryBean.ObjectBean> object) {
        this.mContext = mContext;
        this.object = object;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (object != null) {
            String answerId = object.get(position).getAnswerId();
            // Ids longer than six characters get indices 3 to 6 replaced by '*', for example
            // "12345678901" becomes "123****8901". Shorter or empty ids are shown as they are.
            if (!TextUtils.isEmpty(answerId) && answerId.length() > 6) {
                StringBuilder phone = new StringBuilder();
                for (int i = 0; i < answerId.length(); i++) {
                    char ch = answerId.charAt(i);
                    // Indices 3 to 6 inclusive are masked, which is four characters. A 7-character
                    // id such as "1234567" becomes "123****", with nothing left after the mask.
                    if (i >= 3 && i <= 6) {
                        phone.append('*');
                    } else {
                        phone.append(ch);
                    }
                }
                // trim only strips leading and trailing whitespace from the id. The '*' characters
                // are never removed.
                holder.historyPhone.setText(phone.toString().trim());
            } else {
                holder.historyPhone.setText(answerId);
            }

            holder.callConsult.setText(object.get(position).getChatTypeName());
            //时间处理
            String startTime = object.get(position).getStartTime();
            String endTime = object.get(position).getEndTime();
            // A time in another form is logged and the duration left out.
            try {
                // Both strings must match the format. On a ParseException, callTime keeps the
                // duration from the row's previous bind.
                String duration = MyTimeUtil.getTime(format.parse(startTime).getTime(), format.parse(endTime).getTime());
                holder.callTime.setText(duration);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.timeData.setText(object.get(position).getShowDate());
        }
    }

    @Override
    public int getItemCount() {
        // This null guard keeps the count consistent with the null check in onBindViewHolder.
        return object != null ? object.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView historyPhone;
        private final TextView timeData;
        private final TextView callTime;
        private final TextView callConsult;

        public ViewHolder(View view) {
            super(view);
            historyPhone = view.findViewById(R.id.history_phone);
            timeData = view.findViewById(R.id.time_data);
            callTime = view.findViewById(R.id.call_time);
            callConsult = view.findViewById(R.id.call_consult);
        }
    }
}

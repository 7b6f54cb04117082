/*
 * Lists consultation records, one item_consultation row each. A row shows the answerer id tagged
 * by chat way, the chat type name, a call duration and the show date. The shared format parses the
 * start and end strings into epoch milliseconds, and MyTimeUtil.getTime turns that pair into the
 * duration text.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.ConsultaTionBean;
import ixmevia.light.com.member.util.MyTimeUtil;

public class ConsultaTionAdapter extends RecyclerView.Adapter<ConsultaTionAdapter.ViewHolder> {
    private Context mContext;
    private List<ConsultaTionBean.ObjectBean> object;
    // startTime and endTime come as "yyyy-MM-dd HH:mm:ss"
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public ConsultaTionAdapter(List<ConsultaTionBean.ObjectBean> object, Context mContext) {
        this.object = object;
        this.mContext = mContext;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_consultation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (object != null) {
            // Chat way "1" and "0" each append their own suffix to the answer id. Any other value
            // leaves answerid untouched, so a recycled row keeps the text from its previous bind.
            if (object.get(position).getChatWay().equals("1")) {
                holder.answerid.setText(object.get(position).getAnswerId() + "（翻译）");

            } else if (object.get(position).getChatWay().equals("0")) {
                holder.answerid.setText(object.get(position).getAnswerId() + "（代拨）");

            }
        }

        // These lines sit outside the null check above and read the list directly.
        holder.chatTypeName.setText(object.get(position).getChatTypeName());

        String endTime = object.get(position).getEndTime();
        String startTime = object.get(position).getStartTime();
        // A time in another form is logged and the duration left out.
        try {
            // For example, a start of 10:00:00 and an end of 10:05:30 on the same day parse to
            // times 330000 ms apart, and that pair goes to MyTimeUtil.getTime. If parsing fails,
            // callTime keeps whatever a recycled row showed before.
            String duration = MyTimeUtil.getTime(format.parse(startTime).getTime(), format.parse(endTime).getTime());
            Log.e("yml", "onBindViewHolder: "+duration+" "+startTime);
            holder.callTime.setText(duration);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.showDate.setText(object.get(position).getShowDate());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, with no null guard.
        return object.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final ImageView typeImg;
        private final TextView answerid;
        private final TextView showDate;
        private final TextView callTime;
        private final TextView chatTypeName;

        /**
         * Resolves the row's views once per inflated layout.
         */
        public ViewHolder(View view) {
            super(view);
            typeImg = view.findViewById(R.id.type_img);
            answerid = view.findViewById(R.id.answerid_tv);
            showDate = view.findViewById(R.id.show_date_tx);
            callTime = view.findViewById(R.id.call_time);
            chatTypeName = view.findViewById(R.id.chat_type_name_tx);


        }
    }
}

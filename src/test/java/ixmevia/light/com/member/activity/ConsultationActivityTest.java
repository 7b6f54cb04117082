/*
 * Checks the consultation record list. The first page is requested with the stored token, and each
 * record shows the callee with a suffix chosen by chatWay and a call length worked out from its
 * start and end. An empty page swaps the list for the empty label.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;

public class ConsultationActivityTest extends AppCase {

    @Test
    public void firstPageOfRecordsIsListed() throws Exception {
        signIn();
        answers.put("chatrecord_list.rm", "{code:100,object:[{chatId:'2',answerId:'10002',chatWay:'1',chatTypeName:'医疗',startTime:'2020-01-02 15:00:00',endTime:'2020-01-02 15:12:00',showDate:'01-02 10:00'},"
                + "{chatId:'1',answerId:'13800138000',chatWay:'0',chatTypeName:'银行',startTime:'2020-01-01 10:00:00',endTime:'2020-01-01 10:03:20',showDate:'01-01 09:00'}]}");
        ConsultationActivity records = start(ConsultationActivity.class);
        RecordedRequest sent = request("chatrecord_list.rm");
        assertEquals("1", param(sent, "page"));
        assertEquals("10001", sent.getHeader("token"));

        RecyclerView list = records.findViewById(R.id.consultation_recycle);
        assertEquals(View.GONE, records.findViewById(R.id.consultation_empty).getVisibility());
        // The RecyclerView makes no rows until it is measured and laid out, so getChildCount would
        // be 0 without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        // chatWay 1 adds one suffix to answerId, and chatWay 0, in the second row, adds the other.
        assertEquals("10002（翻译）", text(list.getChildAt(0), R.id.answerid_tv));
        assertEquals("医疗", text(list.getChildAt(0), R.id.chat_type_name_tx));
        assertEquals("01-02 10:00", text(list.getChildAt(0), R.id.show_date_tx));
        assertEquals("通话12分钟", text(list.getChildAt(0), R.id.call_time));
        assertEquals("13800138000（代拨）", text(list.getChildAt(1), R.id.answerid_tv));
        // Start to end is 3 minutes 20 seconds here and shows as 3, so partial minutes are
        // dropped.
        assertEquals("通话3分钟", text(list.getChildAt(1), R.id.call_time));
    }

    @Test
    public void noRecordsShowsTheEmptyLabel() {
        signIn();
        answers.put("chatrecord_list.rm", "{code:100,object:[]}");
        ConsultationActivity records = start(ConsultationActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(R.id.consultation_empty).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.consultation_recycle).getVisibility());
    }
}

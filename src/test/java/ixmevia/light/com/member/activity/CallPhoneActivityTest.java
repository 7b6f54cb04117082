/*
 * Walks the consult-call flow across several screens, each started from the intent the previous
 * one fired: the consult type list, the contact screen for phone calls, the call detail with its
 * platform picker, and the video call. answerCall queues canned answers for every endpoint the
 * flow hits. The checks read the recorded requests to show how ids travel: the picked dic id
 * becomes chatType, the platform id and the looked-up server id go into add_call.rm, and the
 * chatId that add_call.rm returns is what hang-up reports.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallPhoneActivityTest extends AppCase {

    /**
     * Two consult types. The tests always pick the second, so d2 and its name are what later
     * screens must carry.
     */
    private static final String DICS = "{code:100,object:[{dicId:'d1',dicName:'法律咨询',dicIcon:'img/d1.png'},{dicId:'d2',dicName:'医疗咨询',dicIcon:'img/d2.png'}]}";

    /** Opens the call screen the way Home does and taps the second consult type. */
    private Intent pickSecondDic(int tag) {
        // A tag of 0 is a phone call and anything else is a translator call; the title resource
        // checked below follows that split.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallPhoneActivity.class).putExtra("tag", tag);
        CallPhoneActivity call = start(CallPhoneActivity.class, intent);
        assertEquals(call.getString(tag == 0 ? R.string.call_phone : R.string.call_translator), text(call.getWindow().getDecorView(), R.id.top_title));
        ListView dics = call.findViewById(R.id.dic_list_view);
        assertEquals("医疗咨询", text(dics.getAdapter().getView(1, null, dics), R.id.title_idc));
        shadowOf(dics).performItemClick(1);
        // Returns the started intent: SelectorPersonActivity for tag 0 and CallDatailActivity for
        // tag 1, as the tests below assert.
        return next(call);
    }

    private void answerCall() {
        signIn();
        answers.put("dic_list.rm", DICS);
        // Two platforms whose serveTime holds a morning range and an afternoon range separated by
        // a space; the first platform is the detail screen's default.
        answers.put("platform_list.rm", "{code:100,object:[{platformId:'p1',platformName:'一号平台',serveTime:'8:00-12:00 14:00-18:00',serveRates:'30'},"
                + "{platformId:'p2',platformName:'二号平台',serveTime:'9:00-11:00 13:00-17:00',serveRates:'50'}]}");
        answers.put("get_server.rm", "{code:100,object:{serverId:'20001'}}");
        answers.put("add_call.rm", "{code:100,object:{chatId:'c9'}}");
        answers.put("update_call.rm", "{code:100}");
    }

    @Test
    public void translatorCallPicksPlatformStartsVideoCallAndHangUpUpdatesStatus() throws Exception {
        answerCall();
        Intent detailIntent = pickSecondDic(1);
        assertEquals("consult", param(request("dic_list.rm"), "dicType"));
        assertEquals(CallDatailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(1, detailIntent.getIntExtra("tag", -1));

        CallDatailActivity detail = start(CallDatailActivity.class, detailIntent);
        View root = detail.getWindow().getDecorView();
        assertEquals("医疗咨询", text(root, R.id.title_idc_datail));
        assertEquals("一号平台", text(root, R.id.name_jg));
        // The afternoon label comes from the second half of p1's serveTime: 8:00-12:00 14:00-18:00
        // yields 14:00-18:00 after the label.
        assertEquals("下午：14:00-18:00", text(root, R.id.afternoon_jg));
        // The phone row is hidden because tag 1 is a translator call, which has no number to dial.
        assertEquals(View.GONE, root.findViewById(R.id.line_phone).getVisibility());

        click(root, R.id.name_jg);
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        SelectPlatformIdActivity picker = start(SelectPlatformIdActivity.class, pick.intent);
        shadowOf((ListView) picker.findViewById(R.id.ls_platformid)).performItemClick(1);
        assertTrue(picker.isFinishing());
        // Robolectric doesn't route the picker's result back by itself, so the test hands the
        // picker's result code and intent to the detail screen.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("二号平台", text(root, R.id.name_jg));
        // p2's 9:00-11:00 13:00-17:00 gives 9:00-11:00 for the morning label, and its serveRates
        // of 50 fills the price field.
        assertEquals("上午：9:00-11:00", text(root, R.id.moring_jg));
        assertEquals("50", text(root, R.id.qian_jg));

        click(root, R.id.call_queding);
        assertEquals("d2", param(request("get_server.rm"), "chatType"));
        assertEquals("p2", param(request("get_server.rm"), "platformId"));
        assertEquals("10001", request("add_call.rm").getHeader("token"));
        // A translator call has no callee number, so answerId is sent empty and chatWay is 1; the
        // phone-call test below sends 0 and the typed number.
        assertEquals("", param(request("add_call.rm"), "answerId"));
        assertEquals("1", param(request("add_call.rm"), "chatWay"));
        assertEquals("p2", param(request("add_call.rm"), "platformId"));
        assertEquals("20001", param(request("add_call.rm"), "serverId"));
        Intent callIntent = next(detail);
        List<TRTCVideoCallActivity.UserInfo> callees = (List<TRTCVideoCallActivity.UserInfo>) callIntent.getSerializableExtra("callUserInfoList");
        // The callee's userId is the serverId from get_server.rm, not the platform id.
        assertEquals("20001", callees.get(0).userId);

        TRTCVideoCallActivity call = start(TRTCVideoCallActivity.class, callIntent);
        assertEquals("正在呼叫 服务人员", ((TextView) call.findViewById(R.id.call_name)).getText().toString());
        click(call.getWindow().getDecorView(), R.id.call_hangup);
        assertTrue(call.isFinishing());
        assertEquals("c9", param(request("update_call.rm"), "chatId"));
        // Hang-up reports status 2 on chatId c9, the id that add_call.rm returned.
        assertEquals("2", param(request("update_call.rm"), "status"));
        assertEquals("10001", request("update_call.rm").getHeader("token"));
        // Unregisters the detail screen from the default EventBus, which outlives the test, so it
        // doesn't stay subscribed into later tests.
        EventBus.getDefault().unregister(detail);
    }

    @Test
    public void phoneCallShowsHistoryRefusesEmptyNumberAndCallsTheTypedOne() throws Exception {
        answerCall();
        answers.put("chatrecord_list.rm", "{code:100,object:[{chatId:'c1',answerId:'13800000005',chatWay:'0',chatTypeName:'法律咨询',"
                + "startTime:'2024-05-01 15:00:00',endTime:'2024-05-01 15:12:00',showDate:'05-01'}]}");
        Intent personIntent = pickSecondDic(0);
        assertEquals(SelectorPersonActivity.class.getName(), personIntent.getComponent().getClassName());
        SelectorPersonActivity person = start(SelectorPersonActivity.class, personIntent);
        View root = person.getWindow().getDecorView();
        assertEquals("1", param(request("chatrecord_list.rm"), "page"));
        assertEquals("10001", request("chatrecord_list.rm").getHeader("token"));
        RecyclerView history = root.findViewById(R.id.history_call);
        // Answer 13800000005 is masked down to its first three and last four digits, and the
        // record's start and end are 12 minutes apart.
        assertEquals("138****0005", text(history.getChildAt(0), R.id.history_phone));
        assertEquals("法律咨询", text(history.getChildAt(0), R.id.call_consult));
        assertEquals("通话12分钟", text(history.getChildAt(0), R.id.call_time));

        click(root, R.id.selector_person_img);
        Intent contacts = next(person);
        assertEquals(SelectorFriendActivity.class.getName(), contacts.getComponent().getClassName());
        // The contact screen is opened with tag 0 and with the chosen dic id d2 carried over.
        assertEquals(0, contacts.getIntExtra("tag", 1));
        assertEquals("d2", contacts.getStringExtra("dicId"));

        click(root, R.id.btn_call);
        assertEquals("请选择联系人", toast());
        assertNull(next(person));
        type(root, R.id.ed_phone, "13800000009");
        click(root, R.id.btn_call);
        CallDatailActivity detail = start(CallDatailActivity.class, next(person));
        View detailRoot = detail.getWindow().getDecorView();
        assertEquals("138****0009", text(detailRoot, R.id.phone_jg));
        click(detailRoot, R.id.call_queding);
        assertEquals("13800000009", param(request("add_call.rm"), "answerId"));
        assertEquals("0", param(request("add_call.rm"), "chatWay"));
        assertEquals(TRTCVideoCallActivity.class.getName(), nextName(detail));
        EventBus.getDefault().unregister(detail);
    }

    @Test
    public void platformWithoutAfternoonAndAFailedServerLookupLeaveTheScreenUsable() throws Exception {
        answerCall();
        // This serveTime has no space, so the whole value becomes the morning range and the
        // afternoon is empty, as the label and the picker's extras below show.
        answers.put("platform_list.rm", "{code:100,object:[{platformId:'p3',platformName:'三号平台',serveTime:'全天',serveRates:'20'}]}");
        // With no canned answer for get_server.rm, the server lookup fails.
        answers.remove("get_server.rm");
        CallDatailActivity detail = start(CallDatailActivity.class, pickSecondDic(1));
        View root = detail.getWindow().getDecorView();
        assertEquals("下午：", text(root, R.id.afternoon_jg));

        click(root, R.id.name_jg);
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        SelectPlatformIdActivity picker = start(SelectPlatformIdActivity.class, pick.intent);
        shadowOf((ListView) picker.findViewById(R.id.ls_platformid)).performItemClick(0);
        assertEquals("全天", shadowOf(picker).getResultIntent().getStringExtra("moringJg"));
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("afternoonJg"));

        click(root, R.id.call_queding);
        assertEquals("加载失败", toast());
        // The failed lookup leaves the detail's weixinDialog closed, so the screen stays usable.
        assertFalse(detail.weixinDialog.isShowing());
        EventBus.getDefault().unregister(detail);
    }
}

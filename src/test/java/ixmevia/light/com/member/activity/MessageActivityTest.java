/*
 * Checks the message screen against a mock HTTP server whose dispatcher answers the list request
 * differently for each message type. Because of this, the friend tab and the system tab each get a
 * distinct first title, and every other endpoint falls back to the shared canned answers. The
 * first test goes from the tab labels to a system message's details screen. The clicked item's
 * messageId travels through the captured intent into the details request. The second test shows
 * that an empty list hides both lists and shows each tab's placeholder view instead.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppCase {

    /** Answers message_list by messageType (1 friend, 2 system), the rest from answers. */
    private void answerMessagesByType() {
        // Replaces the dispatcher for this test only, and still records each request in sent so
        // that request() and the token loop below can see it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                sent.add(request);
                // substring(5) drops a fixed five-character path prefix, leaving the endpoint name
                // that is also the key into answers.
                String name = request.getPath().substring(5);
                try {
                    if (name.equals("message_list.rm")) {
                        String title = "1".equals(param(request, "messageType")) ? "好友申请已通过" : "系统维护通知";
                        // The messageId is built as the messageType followed by "5", so the system
                        // tab (type 2) produces "25", which the details steps below expect.
                        return new MockResponse().setBody("{code:100,object:{messageList:[{messageId:'" + param(request, "messageType") + "5',title:'" + title + "',createDate:'2024-05-01'}]}}");
                    }
                } catch (Exception e) {
                    // param can throw a checked exception that dispatch cannot declare, so it is
                    // rethrown unchecked and surfaces as a test failure.
                    throw new AssertionError(e);
                }
                // An endpoint with no canned answer gets HTTP 500, so the screen sees a server
                // error rather than an empty success.
                return answers.containsKey(name) ? new MockResponse().setBody(answers.get(name)) : new MockResponse().setResponseCode(500);
            }
        });
    }

    /**
     * Asks the adapter for a fresh row view at position i, so the title can be read without the
     * ListView having laid out any children.
     */
    private static String title(ListView list, int i) {
        return text(list.getAdapter().getView(i, null, list), R.id.message_title);
    }

    @Test
    public void tabsListFriendAndSystemMessagesAndSystemOpensDetails() throws Exception {
        signIn();
        answerMessagesByType();
        MessageActivity page = start(MessageActivity.class);
        TabLayout tabs = page.findViewById(R.id.tab_layout_message);
        assertEquals("好友消息", tabs.getTabAt(0).getText());
        assertEquals("系统消息", tabs.getTabAt(1).getText());
        // Every request sent while the screen loaded, for both message types, must carry the
        // signed-in token.
        for (RecordedRequest r : sent) {
            assertEquals("10001", r.getHeader("token"));
        }
        ListView friends = page.findViewById(R.id.lv_friend_message);
        ListView system = page.findViewById(R.id.lv_friend_message_sys);
        assertEquals("好友申请已通过", title(friends, 0));
        assertEquals("系统维护通知", title(system, 0));

        // Clicking position 0 of the system list must start the details screen, whose intent is
        // captured rather than run.
        system.performItemClick(null, 0, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("25", intent.getStringExtra("messageId"));
        // The details answer is registered only now, because the details screen is started by hand
        // from the captured intent.
        answers.put("message_details.rm", "{code:100,object:{messageInfo:{title:'系统维护通知',content:'<p>今晚维护</p>',createDate:'2024-05-01'}}}");
        MessageDatails details = start(MessageDatails.class, intent);
        assertEquals("25", param(request("message_details.rm"), "messageId"));
        assertEquals("系统维护通知", text(details.findViewById(android.R.id.content), R.id.message_datail_title));
        assertEquals("2024-05-01", text(details.findViewById(android.R.id.content), R.id.message_datail_time));
        // The HTML content is handed to the WebView through loadDataWithBaseURL and is checked by
        // containment rather than equality.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.message_datails)).getLastLoadDataWithBaseURL().data.contains("今晚维护"));
    }

    @Test
    public void emptyListsShowNoMessagesLabel() {
        signIn();
        answers.put("message_list.rm", "{code:100,object:{messageList:[]}}");
        MessageActivity page = start(MessageActivity.class);
        // With an empty messageList, each tab shows its placeholder view and hides its list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.message_logo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lv_friend_message).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.message_logo_sys).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lv_friend_message_sys).getVisibility());
    }
}

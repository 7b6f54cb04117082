/*
 * Drives the friends tab of MainActivity under Robolectric against canned server answers. Each
 * test signs in, opens the tab through friendTab, and then reads the ListView the fragment fills
 * from friend_list.rm. The tests cover the quick index bar, a row tap that logs into IM and starts
 * the chat screen, error answers, reloading when the tab is shown again, and an answer that
 * arrives after the activity is gone. friends() depends on the main field that friendTab sets, so
 * friendTab must run first.
 */
package ixmevia.light.com.member.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.MainActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.ChatActivity;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendFragmentTest extends AppCase {

    private MainActivity main;

    /**
     * Stores the started activity in main so friends() and later PreferencesUtils calls can reach
     * it, then opens the friends tab by clicking its button.
     */
    private View friendTab() {
        signIn();
        main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        click(root, R.id.main_tab_friend);
        return root;
    }

    /**
     * Looks the fragment up by its "friend" tag, so it only works after friendTab has shown the
     * tab.
     */
    private FriendFragment friends() {
        return (FriendFragment) main.getSupportFragmentManager().findFragmentByTag("friend");
    }

    /** Touches the index bar in the middle of the given letter's cell (27 cells: A-Z and #). */
    public static void touchLetter(View bar, char letter) {
        // Maps the letter to its cell; for 'W' the index is 'W' - 'A' = 22 and y = height * 22.5 /
        // 27, the centre of the 23rd cell, while '#' takes the last cell, 26.
        int index = letter == '#' ? 26 : letter - 'A';
        float y = bar.getHeight() * (index + 0.5f) / 27;
        // A DOWN and then an UP event at x = 5 form one complete tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
    }

    /**
     * Builds each row fresh through the adapter's getView with no view to reuse, so the names come
     * from the adapter data and not from rows that happen to be on screen.
     */
    public static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void friendsListedIndexSelectsLettersFirstFriendAndTapOpensChat() throws Exception {
        // Two letter groups with two friends each; the list flattens them in group order, so W's
        // first friend, 王芳, lands at position 2.
        answers.put("friend_list.rm", "{code:100,object:{dataList:[{letter:'A',friendList:["
                + "{friendUserId:'10005',userName:'Amy',userhead:'h5',telephone:'13800000005'},{friendUserId:'10006',userName:'Ann',userhead:'h6',telephone:'13800000006'}]},"
                + "{letter:'W',friendList:[{friendUserId:'10002',userName:'王芳',userhead:'h2',telephone:'13800000002'},{friendUserId:'10003',userName:'吴刚',userhead:'h3',telephone:'13800000003'}]}]}}");
        // Starts with no IM user so that the row tap has to perform the IM login, which the check
        // after the tap confirms as user 10001.
        TIMManager.getInstance().logout(null);
        View root = friendTab();
        // After signIn the request carries the token 10001 in its "token" header.
        assertEquals("10001", request("friend_list.rm").getHeader("token"));
        ListView list = root.findViewById(R.id.friend_list);
        assertEquals(Arrays.asList("Amy", "Ann", "王芳", "吴刚"), names(list));

        touchLetter(root.findViewById(R.id.quick_index), 'W');
        // Touching W selects the first row of the W group, position 2, because the A group before
        // it holds Amy and Ann.
        assertEquals(2, list.getSelectedItemPosition());

        shadowOf(list).performItemClick(2);
        // Lets the IM login and the activity start triggered by the tap finish before the results
        // are checked.
        settle();
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat target travels in the "chatInfo" extra; its id and name are the tapped friend's
        // friendUserId and userName.
        ChatInfo info = (ChatInfo) intent.getSerializableExtra("chatInfo");
        assertEquals("10002", info.getId());
        assertEquals("王芳", info.getChatName());

        // Starting ChatActivity with the captured intent shows that the extra is enough to build
        // the title and put a ChatLayout in the container.
        View chat = start(ChatActivity.class, intent).getWindow().getDecorView();
        assertEquals("王芳", text(chat, R.id.top_title));
        assertTrue(((ViewGroup) chat.findViewById(R.id.chat_container)).getChildAt(0) instanceof ChatLayout);
    }

    @Test
    public void code102ShowsTheInfoAndNoList() {
        // A code 102 answer shows its info text as a toast and never sets an adapter on the list.
        answers.put("friend_list.rm", "{code:102,info:'请先登录'}");
        View root = friendTab();
        assertEquals("请先登录", toast());
        assertNull(((ListView) root.findViewById(R.id.friend_list)).getAdapter());
    }

    @Test
    public void shownAgainTheTabReloadsItsList() {
        View root = friendTab();
        // Leaving the tab first and changing the answer afterwards means the list can only show 赵云
        // if showing the tab again sends a fresh request.
        click(root, R.id.main_tab_home);
        answers.put("friend_list.rm", "{code:100,object:{dataList:[{letter:'Z',friendList:[{friendUserId:'10007',userName:'赵云',userhead:'h7',telephone:'13800000007'}]}]}}");
        click(root, R.id.main_tab_friend);
        assertEquals(Arrays.asList("赵云"), names((ListView) root.findViewById(R.id.friend_list)));
    }

    @Test
    public void answerWithoutListAndFailedChatLoginCloseTheLoadingDialog() {
        // An answer without dataList must still close the loading dialog, even though there is
        // nothing to list.
        answers.put("friend_list.rm", "{code:100,object:{}}");
        View root = friendTab();
        assertFalse(friends().weixinDialog.isShowing());

        answers.put("friend_list.rm", "{code:100,object:{dataList:[{letter:'A',friendList:[{friendUserId:'10005',userName:'Amy',userhead:'h5',telephone:'13800000005'}]}]}}");
        // Switching tabs away and back reloads the list with the one-friend answer, giving a row
        // to tap.
        click(root, R.id.main_tab_home);
        click(root, R.id.main_tab_friend);
        // Clearing the stored token makes the IM login started by the tap fail, and that failure
        // must show "IM登录失败" and close the loading dialog.
        PreferencesUtils.putString(main, "token", "");
        shadowOf((ListView) root.findViewById(R.id.friend_list)).performItemClick(0);
        settle();
        assertEquals("IM登录失败", toast());
        assertFalse(friends().weixinDialog.isShowing());
    }

    @Test
    public void answerArrivingAfterLeavingIsDropped() throws Exception {
        final CountDownLatch answer = new CountDownLatch(1);
        // Keeps the usual dispatcher so that every other request, and friend_list.rm once it is
        // released, gets its normal canned answer.
        final Dispatcher backend = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().endsWith("friend_list.rm")) {
                    // Blocks the server thread on the friend list request until the latch is
                    // released, so its answer can only arrive after the activity is destroyed.
                    answer.await();
                }
                return backend.dispatch(request);
            }
        });
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_friend).performClick();
        // Runs the main looper so the click sends the request before the activity is torn down.
        ShadowLooper.idleMainLooper();
        // The activity is paused, stopped and destroyed, and only then is the held answer let
        // through.
        controller.pause().stop().destroy();
        answer.countDown();
        settle();
        // No toast after the late answer shows that the callback ignored it.
        assertNull(toast());
    }
}

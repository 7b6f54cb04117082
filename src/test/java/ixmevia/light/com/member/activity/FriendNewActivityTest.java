/*
 * Checks the new-friend request list. Each request shows its name and message, and mark picks
 * which of two buttons is shown. Accepting a waiting request posts operation 1 for its friendId,
 * switches the row's buttons and shows a success toast.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;

public class FriendNewActivityTest extends AppCase {

    @Test
    public void requestsShownAndAcceptingOneAddsTheFriend() throws Exception {
        signIn();
        answers.put("friend_list_new_friend.rm", "{code:100,object:{dataList:[{friendId:'f1',userName:'王芳',userhead:'h2',verifyMsg:'我是王芳',mark:'1'},"
                + "{friendId:'f2',userName:'吴刚',userhead:'h3',verifyMsg:'我是吴刚',mark:'3'}]}}");
        answers.put("friend_apply_operation.rm", "{code:100}");
        View root = start(FriendNewActivity.class).getWindow().getDecorView();
        assertEquals("10001", request("friend_list_new_friend.rm").getHeader("token"));
        RecyclerView list = root.findViewById(R.id.new_friend_recycle);
        View waiting = list.getChildAt(0);
        assertEquals("王芳", text(waiting, R.id.user_name));
        assertEquals("我是王芳", text(waiting, R.id.msg));
        // For mark 3, add_friend is shown and add_friend_wei is hidden; mark 1 is the waiting
        // state that is tapped below.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.add_friend).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.add_friend_wei).getVisibility());

        click(waiting, R.id.add_friend_wei);
        assertEquals("f1", param(request("friend_apply_operation.rm"), "friendId"));
        assertEquals("1", param(request("friend_apply_operation.rm"), "operation"));
        assertEquals("10001", request("friend_apply_operation.rm").getHeader("token"));
        // The accepted row now shows the same button state as the mark 3 row.
        assertEquals(View.GONE, waiting.findViewById(R.id.add_friend_wei).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.add_friend).getVisibility());
        assertEquals("添加成功", toast());
    }
}

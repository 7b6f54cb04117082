/*
 * Drives the friend search through the keyboard's search action. An empty field sends nothing. A
 * query sends friend_list_search with the text and the token, and the result fills the list. The
 * add button on the result row then submits a friend request for that user and toasts once it has
 * been sent.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppCase {

    @Test
    public void emptySearchIsRefusedThenFoundUserGetsAFriendRequest() throws Exception {
        signIn();
        answers.put("friend_list_search.rm", "{code:100,object:{dataList:[{accountInfoId:'10002',nickName:'王芳',userhead:'img/h2.png'}]}}");
        answers.put("friend_apply_submit.rm", "{code:100}");
        SearchActivity search = start(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        EditText field = root.findViewById(R.id.search_friend_ed);
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field); // Robolectric's getCurrentFocus reports only this
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty-query check comes after settling, so a request made late would still be
        // caught.
        settle();
        // A null result here means no call to that endpoint was recorded.
        assertNull(request("friend_list_search.rm"));

        type(root, R.id.search_friend_ed, "王");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("王", param(request("friend_list_search.rm"), "searchContent"));
        assertEquals("10001", request("friend_list_search.rm").getHeader("token"));
        // Takes the first laid-out child of the RecyclerView, which must be the single user in the
        // canned search answer.
        View row = ((RecyclerView) root.findViewById(R.id.search_friend_recycle)).getChildAt(0);
        assertEquals("王芳", text(row, R.id.person_uer));

        click(row, R.id.add_ok);
        // friendUserId comes from the result's accountInfoId, while verifyMsg is fixed text and
        // not typed by the user.
        assertEquals("10002", param(request("friend_apply_submit.rm"), "friendUserId"));
        assertEquals("请求添加为好友", param(request("friend_apply_submit.rm"), "verifyMsg"));
        assertEquals("10001", request("friend_apply_submit.rm").getHeader("token"));
        assertEquals("已发送", toast());
    }
}

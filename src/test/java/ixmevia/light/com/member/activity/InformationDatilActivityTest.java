/*
 * Drives the news detail screen. open() queues a detail answer whose informationType picks HTML
 * (0) or video (1), plus a replies answer with one top comment holding four nested replies, then
 * starts the screen for item 1. The tests check rendering, liking, the all-replies screen and the
 * comment popup, reading each request's parameters from the mock server.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.constant.HttpIP;

import static ixmevia.light.com.member.fragment.HomeFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationDatilActivityTest extends AppCase {

    /**
     * The %s is praiseNum, so a test can swap in a new count before an action that reloads the
     * replies.
     */
    private static final String REPLIES = "{code:100,object:{replies:[{blockReplyId:'r1',operatorId:'10002',userName:'王芳',userhead:'img/h2.png',replyContent:'讲得好',showDate:'1小时前',praiseNum:'%s',replies2:["
            + "{blockReplyId:'r2',parentId:'r1',userName:'李明',replyContent:'同意'},{blockReplyId:'r3',parentId:'r1',userName:'Amy',replyContent:'二'},"
            + "{blockReplyId:'r4',parentId:'r1',userName:'Ann',replyContent:'三'},{blockReplyId:'r5',parentId:'r1',userName:'Amy',replyContent:'四'}]}]}}";

    /** Opens news item 1 as NewsAdapter does, the item answered as the given type. */
    private InformationDatilActivity open(String type) {
        signIn();
        answers.put("information_details.rm", "{code:100,object:{title:'手语新闻',content:'<p>正文</p>',informationType:'" + type + "',illustration:'video/v1.mp4',createDate:'2024-05-01'}}");
        answers.put("informationReply_details.rm", String.format(REPLIES, "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDatilActivity.class).putExtra("informationid", "1");
        return start(InformationDatilActivity.class, intent);
    }

    @Test
    public void htmlItemShowsCommentsTakesLikesAndOpensAllReplies() throws Exception {
        InformationDatilActivity page = open("0");
        assertEquals("1", param(request("information_details.rm"), "informationId"));
        assertEquals("1", param(request("informationReply_details.rm"), "informationId"));
        assertEquals("手语新闻", text(page.findViewById(android.R.id.content), R.id.title_news));
        ShadowWebView.LoadDataWithBaseURL html = shadowOf((WebView) page.findViewById(R.id.webview_datail)).getLastLoadDataWithBaseURL();
        // HTML content is loaded with the API base as its base URL, so relative links in it
        // resolve against the server.
        assertEquals(HttpIP.IP_BASE, html.baseUrl);
        assertTrue(html.data.contains("<p>正文</p>"));
        assertEquals(View.GONE, page.findViewById(R.id.vv).getVisibility());

        RecyclerView comments = page.findViewById(R.id.comment);
        assertEquals("讲得好", row(comments, 0, R.id.user_reply_content));
        assertEquals("2", row(comments, 0, R.id.fablous_num));
        // A nested reply reads as the replier's name, a fixed joiner, then the content.
        assertEquals("李明回复：同意", row((RecyclerView) comments.getChildAt(0).findViewById(R.id.more_list), 0, R.id.more_comment));

        answers.put("like_sub.rm", "{code:100}");
        // The replies answer is replaced with praise 3 before the like, so the count shown
        // afterwards proves the list was fetched again after like_sub.rm.
        answers.put("informationReply_details.rm", String.format(REPLIES, "3"));
        comments.getChildAt(0).findViewById(R.id.fabulous).performClick();
        settle();
        // The operator sent is the signed-in id 10001.
        assertEquals("10001", param(request("like_sub.rm"), "operator"));
        assertEquals("r1", param(request("like_sub.rm"), "blockReplyId"));
        assertEquals("3", row(comments, 0, R.id.fablous_num));

        // The label counts all four nested replies in replies2.
        assertEquals("查看全部4条回复", row(comments, 0, R.id.see_view));
        comments.getChildAt(0).findViewById(R.id.see_view).performClick();
        MoreCommentActivity more = start(MoreCommentActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("讲得好", text(more.findViewById(android.R.id.content), R.id.user_reply_content));
        // The all-replies screen lists every nested reply; index 3 is the fourth.
        assertEquals("四", row((RecyclerView) more.findViewById(R.id.child_recycle), 3, R.id.user_reply_content));
    }

    @Test
    public void videoItemPlaysTheIllustration() {
        InformationDatilActivity page = open("1");
        VideoView video = page.findViewById(R.id.vv);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.webview_datail).getVisibility());
        // The video source is the API base plus the illustration path.
        assertEquals(HttpIP.IP_BASE + "video/v1.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void popupRefusesEmptyTextAndSendsCommentsAndReplies() throws Exception {
        InformationDatilActivity page = open("0");
        answers.put("information_add.rm", "{code:100}");
        page.findViewById(R.id.add_comment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View box = popup.getContentView();
        // An empty comment keeps the popup open and sends nothing.
        click(box, R.id.comment_btn);
        assertTrue(popup.isShowing());
        assertNull(request("information_add.rm"));

        type(box, R.id.comment_ed, "很好");
        click(box, R.id.comment_btn);
        assertEquals(false, popup.isShowing());
        assertEquals("1", param(request("information_add.rm"), "informationId"));
        assertEquals("10001", param(request("information_add.rm"), "operator"));
        assertEquals("很好", param(request("information_add.rm"), "replyContent"));
        assertEquals("1", param(request("information_add.rm"), "level"));
        // A top-level comment is level 1 and has no parentId.
        assertNull(param(request("information_add.rm"), "parentId"));

        RecyclerView comments = page.findViewById(R.id.comment);
        // Called for its layout pass, so the row's reply_ta view exists before it is clicked.
        row(comments, 0, R.id.reply_ta);
        comments.getChildAt(0).findViewById(R.id.reply_ta).performClick();
        box = popup.getContentView();
        type(box, R.id.comment_ed, "谢谢");
        click(box, R.id.comment_btn);
        assertEquals("谢谢", param(request("information_add.rm"), "replyContent"));
        // Replying to comment r1 sends level 2 with r1 as parentId.
        assertEquals("2", param(request("information_add.rm"), "level"));
        assertEquals("r1", param(request("information_add.rm"), "parentId"));

        page.findViewById(R.id.add_comment).performClick();
        box = popup.getContentView();
        type(box, R.id.comment_ed, "赞");
        ((EditText) box.findViewById(R.id.comment_ed)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("赞", param(request("information_add.rm"), "replyContent"));

        // Points the API base at a local port with nothing listening, so the next send fails and
        // the failure toast is shown.
        HttpIP.IP = "http://127.0.0.1:1/api/";
        page.findViewById(R.id.add_comment).performClick();
        box = popup.getContentView();
        type(box, R.id.comment_ed, "收不到");
        click(box, R.id.comment_btn);
        assertEquals("评论失败，请检查网络", toast());
    }
}

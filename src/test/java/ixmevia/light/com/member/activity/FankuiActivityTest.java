package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FankuiActivityTest extends AppCase {

    private static View tile(RecyclerView grid, int index) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid.getChildAt(index);
    }

    @Test
    public void emptyTextIsRefusedThenTextAndPicturesAreUploaded() throws Exception {
        signIn();
        answers.put("feedback_sub.rm", "{code:100,info:'ok'}");
        FankuiActivity feedback = start(FankuiActivity.class);
        View root = feedback.getWindow().getDecorView();
        click(root, R.id.fankui_btn);
        assertEquals("请输入您的意见或建议", toast());
        assertNull(request("feedback_sub.rm"));

        RecyclerView grid = feedback.findViewById(R.id.grid_view);
        tile(grid, 0).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_list);
        choices.performItemClick(null, 1, 1);
        Intent pick = next(feedback);
        shadowOf(feedback).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", FaceDetectActivityTest.picked()));
        assertEquals(2, grid.getAdapter().getItemCount());

        type(root, R.id.fankui_conent, "希望增加夜间模式");
        click(root, R.id.fankui_btn);
        RecordedRequest sent = request("feedback_sub.rm");
        assertEquals("10001", sent.getHeader("token"));
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = sent.getBody().readUtf8();
        assertTrue(body.matches("(?s).*name=\"content\"\r\n.*\r\n\r\n希望增加夜间模式\r\n.*"));
        assertTrue(body.matches("(?s).*name=\"feedImg_file1\"; filename=\"pick[^\"]*\\.png\".*PNG.*"));
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }
}

/*
 * Checks the feedback screen. Empty text is refused. Pictures are added through the grid's last
 * tile and removed through a preview that returns the kept list. Submit sends the text and the
 * remaining pictures as a multipart upload with the token header.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FankuiActivityTest extends AppCase {

    private static View tile(RecyclerView grid, int index) {
        // Lays the grid out before reading a child, since RecyclerView creates its tile views only
        // during layout.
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
        ArrayList<ImageItem> kept = FaceDetectActivityTest.picked();
        ArrayList<ImageItem> deleted = FaceDetectActivityTest.picked();
        for (ArrayList<ImageItem> picked : Arrays.asList(kept, deleted)) {
            // The last tile adds a picture: it opens a choice dialog, item 1 starts the picker,
            // and the picked list comes back with code 1004.
            tile(grid, grid.getAdapter().getItemCount() - 1).performClick();
            ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_list);
            choices.performItemClick(null, 1, 1);
            // Each result gets a fresh copy, so the activity cannot change the test's kept and
            // deleted lists.
            shadowOf(feedback).receiveResult(next(feedback), 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(picked)));
        }
        // Two pictures plus the add tile make 3.
        assertEquals(3, grid.getAdapter().getItemCount());
        tile(grid, 1).performClick();
        // Tile 1 opens the preview. Its 1005 result carries only the kept picture, which drops the
        // other one and leaves 2 tiles.
        shadowOf(feedback).receiveResult(next(feedback), 1005, new Intent().putExtra("extra_result_items", new ArrayList<>(kept)));
        assertEquals(2, grid.getAdapter().getItemCount());

        type(root, R.id.fankui_conent, "希望增加夜间模式");
        click(root, R.id.fankui_btn);
        RecordedRequest sent = request("feedback_sub.rm");
        assertEquals("10001", sent.getHeader("token"));
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = sent.getBody().readUtf8();
        assertTrue(body.matches("(?s).*name=\"content\"\r\n.*\r\n\r\n希望增加夜间模式\r\n.*"));
        // Only the kept picture is uploaded, as feedImg_file1 with its file name and PNG bytes.
        assertTrue(body.matches("(?s).*name=\"feedImg_file1\"; filename=\"" + kept.get(0).name + "\".*PNG.*"));
        assertFalse(body.contains(deleted.get(0).name));
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }
}

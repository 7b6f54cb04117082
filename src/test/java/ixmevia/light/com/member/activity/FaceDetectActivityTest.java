/*
 * Checks the face-detect screen's pick-and-show path. Tapping select opens the image picker, and a
 * picker result is loaded into the image view along with a detection verdict. picked() builds that
 * result and is reused by the feedback test.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class FaceDetectActivityTest extends AppCase {

    /** A small PNG in a temp file, as the picker returns it. */
    static ArrayList<ImageItem> picked() throws Exception {
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        // A blank 40 by 30 RGB image is written as real PNG bytes, so it decodes but holds no face
        // to find.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    @Test
    public void pickedPhotoIsShownWithItsFaceCount() throws Exception {
        FaceDetectActivity face = start(FaceDetectActivity.class);
        View root = face.getWindow().getDecorView();
        click(root, R.id.face_select);
        Intent pick = next(face);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        // The picker's answer is handed back by hand, with result code 1004 and the items under
        // extra_result_items.
        shadowOf(face).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked()));
        assertNotNull(((ImageView) root.findViewById(R.id.face_image)).getDrawable());
        // The blank picture yields the no-face text.
        assertEquals("未检测到人脸", text(root, R.id.face_result));
    }
}

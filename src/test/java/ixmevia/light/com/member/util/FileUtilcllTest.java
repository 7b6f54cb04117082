/*
 * Tests FileUtilcll's two saveFile overloads: bytes written to a given directory and file name,
 * and a Bitmap written as JPEG under a timestamped folder of external storage, both returning the
 * saved path and an empty string when writing fails.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUtilcllTest {

    @Test
    public void savesBytesAndBitmapsAndGivesEmptyPathOnFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "saved/pcm");
        // The saved/pcm directory does not exist beforehand, so saveFile has to create it.
        String path = FileUtilcll.saveFile(context, dir.getPath(), "a.bin", new byte[]{1, 2, 3});
        assertEquals(new File(dir, "a.bin").getPath(), path);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(path)));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        path = FileUtilcll.saveFile(context, "b.jpg", bitmap);
        // Bitmaps go to XiaoCao/ followed by a 14-digit folder name and then the file name, under
        // external storage.
        assertTrue(path, path.matches(Environment.getExternalStorageDirectory() + "/XiaoCao/\\d{14}/b\\.jpg"));
        byte[] jpeg = Files.readAllBytes(Paths.get(path));
        // The file starts with 0xFF 0xD8, the JPEG start-of-image marker, and its bytes are
        // identical to what bitmapToBytes produces.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        assertArrayEquals(FileUtilcll.bitmapToBytes(bitmap), jpeg);

        // Passing the saved file's path as a directory makes the write fail, and saveFile returns
        // an empty string instead of throwing.
        assertEquals("", FileUtilcll.saveFile(context, path, "c.bin", new byte[1]));
    }
}

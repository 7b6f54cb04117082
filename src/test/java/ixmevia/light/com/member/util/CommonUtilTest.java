/*
 * Tests CommonUtil's phone masking and its cache helpers, which add up the sizes of the internal
 * and external cache directories into a KB or MB string and delete their contents.
 */
package ixmevia.light.com.member.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void phoneMaskHidesTheFourDigitsAfterTheThird() {
        // Characters 3 to 6 of an 11-digit number become stars; a string that is too short comes
        // back unchanged and null gives null.
        assertEquals("138****0001", CommonUtil.phoneReplaceWithStar("13800000001"));
        assertEquals("123456", CommonUtil.phoneReplaceWithStar("123456"));
        assertNull(CommonUtil.phoneReplaceWithStar(null));
    }

    /**
     * setLength gives the file an exact size without writing any content.
     */
    private static void size(File file, long length) throws Exception {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
    }

    @Test
    public void cacheSizeCountsBothCachesAndClearEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0.0KB", CommonUtil.getTotalCacheSize(context));
        File pictures = new File(context.getExternalCacheDir(), "img");
        pictures.mkdirs();
        size(new File(context.getCacheDir(), "a"), 2048);
        size(new File(pictures, "b"), 512);
        // 2048 + 512 = 2560 bytes = 2.5 KB, printed with two decimals as "2.50KB", while an empty
        // total prints as "0.0KB".
        assertEquals("2.50KB", CommonUtil.getTotalCacheSize(context));
        size(new File(context.getCacheDir(), "a"), 1310208);
        // 1310208 + 512 = 1310720 bytes = 1.25 × 1048576, so the unit switches to MB.
        assertEquals("1.25MB", CommonUtil.getTotalCacheSize(context));

        CommonUtil.clearAllCache(context);
        assertEquals("0.0KB", CommonUtil.getTotalCacheSize(context));
        // Clearing removes the img subdirectory as well, not just the files in it.
        assertFalse(pictures.exists());
    }
}

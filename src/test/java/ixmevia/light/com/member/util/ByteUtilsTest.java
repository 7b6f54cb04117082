/*
 * Tests ByteUtils' byte-level helpers, the stereo and mono conversions and binary strings, and its
 * upload, which posts bytes as a multipart "file" part with a token header and returns the answer
 * body.
 */
package ixmevia.light.com.member.util;

import org.junit.Test;

import java.io.IOException;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.constant.HttpIP;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ByteUtilsTest extends AppCase {

    @Test
    public void stereoMonoAndBitStringConversions() throws Exception {
        // Stereo to mono keeps the first two-byte sample of each four-byte frame: {1,2,3,4 |
        // 5,6,7,8} gives {1,2,5,6}; mono to stereo repeats each two-byte sample.
        assertArrayEquals(new byte[]{1, 2, 5, 6}, ByteUtils.StereoToMono(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        assertArrayEquals(new byte[]{1, 2, 1, 2, 5, 6, 5, 6}, ByteUtils.MonoToStereo(new byte[]{1, 2, 5, 6}));
        // Each byte becomes eight bits in two's complement: 5 gives 00000101, -128 gives 10000000
        // and -1 gives 11111111.
        assertEquals("00000101" + "10000000" + "11111111", ByteUtils.getBinaryStrFromByteArr(new byte[]{5, -128, -1}));
    }

    @Test
    public void uploadPostsTheBytesAsFilePartAndReturnsTheAnswer() throws Exception {
        answers.put("asr", "recognized");
        byte[] answer = ByteUtils.upload(HttpIP.IP + "asr", "abc", "pcm".getBytes("UTF-8"));
        assertEquals("recognized", new String(answer, "UTF-8"));
        RecordedRequest request = request("asr");
        // The token header is the given prefix "abc" followed by 36 hex digits and dashes.
        assertTrue(request.getHeader("token").matches("abc[0-9a-f-]{36}"));
        assertTrue(request.getBody().readUtf8().contains("form-data; name=\"file\"; filename=\"\"\r\n"
                + "Content-Type: multipart/form-data\r\nContent-Length: 3\r\n\r\npcm\r\n"));

        try {
            // The "unknown" path gets no canned answer, and the HTTP 500 that results must surface
            // as an IOException.
            ByteUtils.upload(HttpIP.IP + "unknown", "abc", new byte[2]);
            fail("HTTP 500 must throw");
        } catch (IOException expected) {
        }
    }
}

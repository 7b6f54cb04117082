/*
 * Tests OkhttpUtil's post and multi-file upload helpers against the local server. Every call takes
 * a CallBackUtil built by callBack, whose onParseResponse runs on the network thread and records
 * that thread, while onResponse and onFailure append to heard together with whether they ran on
 * the main looper. settle is needed after each call before anything reaches heard. Parameters,
 * headers, multipart parts, refused connections and parse errors are checked in turn.
 */
package ixmevia.light.com.member.okhttp;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.constant.HttpIP;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OkhttpUtilTest extends AppCase {
    /** What reached the callbacks, each entry starting with whether it ran on the main looper. */
    private final List<String> heard = new ArrayList<>();
    /**
     * Set by onParseResponse so the test can check that parsing ran away from the main thread.
     */
    private Thread parseThread;

    /**
     * With parseFails true, onParseResponse throws IllegalStateException, which is how the failure
     * path for bad answers is reached.
     */
    private CallBackUtil<String> callBack(final boolean parseFails) {
        return new CallBackUtil<String>() {
            @Override
            public String onParseResponse(Call call, Response response) {
                parseThread = Thread.currentThread();
                if (parseFails) {
                    throw new IllegalStateException("bad answer");
                }
                try {
                    return response.body().string();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                heard.add((Looper.myLooper() == Looper.getMainLooper()) + " failure " + e.getClass().getSimpleName());
            }

            @Override
            public void onResponse(String response) {
                heard.add((Looper.myLooper() == Looper.getMainLooper()) + " response " + response);
            }
        };
    }

    @Test
    public void formAndHeadersAreSentAndTheParsedAnswerReachesTheMainThread() throws Exception {
        answers.put("login.rm", "{code:100}");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("telephone", "13800000001");
        // The null password must be left out of the form, as the null param lookup below shows.
        params.put("password", null);
        OkhttpUtil.okHttpPost(HttpIP.IP + "login.rm", params, Collections.singletonMap("token", "10001"), callBack(false));
        // Nothing is heard before settle, so the callbacks never run inside okHttpPost itself.
        assertTrue(heard.isEmpty());
        settle();
        assertEquals(Arrays.asList("true response {code:100}"), heard);
        assertNotSame(Looper.getMainLooper().getThread(), parseThread);
        RecordedRequest request = request("login.rm");
        assertEquals("13800000001", param(request, "telephone"));
        assertNull(param(request, "password"));
        assertEquals("10001", request.getHeader("token"));

        // The overload without params or headers sends an empty body and no token header.
        OkhttpUtil.okHttpPost(HttpIP.IP + "login.rm", callBack(false));
        settle();
        request = request("login.rm");
        assertNull(request.getHeader("token"));
        assertEquals(0, request.getBodySize());
    }

    @Test
    public void listUploadSendsParamsAndEachFileUnderFileKey() throws Exception {
        answers.put("feedback_sub.rm", "{code:100}");
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The files hold 3 and 2 bytes, which the Content-Length of each part must match.
        File a = Files.write(new File(dir, "a.png").toPath(), "AAA".getBytes()).toFile();
        File b = Files.write(new File(dir, "b.png").toPath(), "BB".getBytes()).toFile();
        OkhttpUtil.okHttpUploadListFile(HttpIP.IP + "feedback_sub.rm", Collections.singletonMap("content", "good"),
                Arrays.asList(a, b), "feedImg_file1", "image/png", Collections.singletonMap("token", "10001"), callBack(false));
        settle();
        RecordedRequest request = request("feedback_sub.rm");
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertEquals("10001", request.getHeader("token"));
        String body = request.getBody().readUtf8();
        // The plain parameter becomes its own part; "good" gives a Content-Length of 4.
        assertTrue(body.contains("form-data; name=\"content\"\r\nContent-Length: 4\r\n\r\ngood\r\n"));
        // Both files go under the same feedImg_file1 name, each with its own filename and the
        // given image/png type.
        assertTrue(body.contains("form-data; name=\"feedImg_file1\"; filename=\"a.png\"\r\nContent-Type: image/png\r\nContent-Length: 3\r\n\r\nAAA\r\n"));
        assertTrue(body.contains("form-data; name=\"feedImg_file1\"; filename=\"b.png\"\r\nContent-Type: image/png\r\nContent-Length: 2\r\n\r\nBB\r\n"));
        assertEquals(Arrays.asList("true response {code:100}"), heard);
    }

    @Test
    public void refusedConnectionAndFailedParsingReachOnFailureOnTheMainThread() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the post is refused with ConnectException.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        OkhttpUtil.okHttpPost("http://127.0.0.1:" + port + "/api/login.rm", callBack(false));
        settle();
        assertEquals(Arrays.asList("true failure ConnectException"), heard);

        heard.clear();
        answers.put("login.rm", "{code:100}");
        // With null headers the post still goes through, and the exception thrown while parsing
        // reaches onFailure on the main thread.
        OkhttpUtil.okHttpPost(HttpIP.IP + "login.rm", null, callBack(true));
        settle();
        assertEquals(Arrays.asList("true failure IllegalStateException"), heard);
    }
}

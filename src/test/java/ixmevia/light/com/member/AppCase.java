/*
 * Gives Robolectric tests a local MockWebServer as back end, plus helpers to sign in, start
 * activities, wait for network work, inspect sent requests, and read views and toasts. Before each
 * test, startBackend fills answers with canned JSON keyed by endpoint name, starts the server and
 * points HttpIP's base and API URLs at it. After each test, stopBackend shuts the server down. A
 * test can add or replace entries in answers before triggering a request, because the dispatcher
 * looks them up per request. Typical flow: start or click, both of which settle, then check with
 * request and param, next or toast.
 */
package ixmevia.light.com.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a MockWebServer stands for the back end (answers per *.rm name, in the
 * shapes of shared/backend.md), HttpIP points at it, and settle() waits for the calls in flight.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Created fresh for every test in startBackend.
     */
    protected MockWebServer server;
    protected final Map<String, String> answers = new HashMap<>();
    /**
     * Copy-on-write because the server's dispatcher thread appends to it while the test thread
     * iterates over it in request().
     */
    protected final List<RecordedRequest> sent = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // ButterKnife re-enables clicks through a posted Runnable that a finished test may not have run.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A static field, so it is set with a null instance. Forcing it to true lets this test's
        // first click register.
        enabled.setBoolean(null, true);
        // Only these five endpoints answer by default. Any other /api/ name gets HTTP 500, which
        // OkhttpUtil still passes to the callback's parse step as an ordinary response.
        answers.put("slider_list.rm", "{code:100,object:{rows:[{sliderId:'7',sliderImg:'img/s1.png',jumpType:'1'},{sliderId:'8',sliderImg:'img/s2.png',jumpType:'1'}]}}");
        answers.put("version.rm", "{code:100,object:{url:'',title:'',content:'',isForce:0}}");
        answers.put("information_list.rm", "{code:100,object:{informationList:[{informationId:'1',title:'手语新闻',head:'img/n1.png',views:3,recommend:1},{informationId:'2',title:'视频新闻',head:'img/n2.png',views:5,recommend:0}]}}");
        answers.put("friend_list.rm", "{code:100,object:{dataList:[{letter:'A',friendList:[{friendUserId:'10005',userName:'Amy',userhead:'img/h5.png',telephone:'13800000005'},{friendUserId:'10006',userName:'Ann',userhead:'img/h6.png',telephone:'13800000006'}]},{letter:'W',friendList:[{friendUserId:'10002',userName:'王芳',userhead:'img/h2.png',telephone:'13800000002'}]}]}}");
        answers.put("user_center.rm", "{code:100,object:{userhead:'img/h1.png',nickName:'李明',motto:'你好',sex:'男',telephone:'13800000001'}}");
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Requests outside /api/ get 404 and are not recorded in sent.
                if (!path.startsWith("/api/")) {
                    return new MockResponse().setResponseCode(404);
                }
                sent.add(request);
                // substring(5) strips "/api/", so "/api/login.rm" looks up "login.rm". A query
                // string would stay part of the key.
                String body = answers.get(path.substring(5));
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // server.url("/") ends with a slash, so IP becomes base + "api/", which matches the
        // dispatcher's prefix. Both static fields are rewritten for each test, so the app always
        // talks to the current server.
        HttpIP.IP_BASE = server.url("/").toString();
        HttpIP.IP = HttpIP.IP_BASE + "api/";
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /** Stores a token (a signed-in user) and the accepted user agreement. */
    protected void signIn() {
        // Written through PreferencesUtils so it lands in the same file the app reads "token"
        // from.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "10001");
        agree();
    }

    /** Stores the accepted user agreement. */
    protected static void agree() {
        // Writes directly to the FIRST_LAUNCH_NAME file in private mode (0), because
        // PreferencesUtils only writes PREFERENCE_NAME.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesUtils.FIRST_LAUNCH_NAME, 0).edit().putInt("isFirst", 1).commit();
    }

    /** Runs the main looper until no call is in flight and nothing is left to run. */
    protected static void settle() {
        try {
            // Reads OkhttpUtil's private shared client by reflection, so it depends on that field
            // keeping the name client.
            Field field = OkhttpUtil.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            // Loops until three checks in a row find no running call and an idle main looper, or
            // until 500 rounds (about 5 s of sleeping) have passed, after which it returns without
            // failing. Requiring three quiet rounds covers a callback that starts a new request
            // just after a check.
            for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
                ShadowLooper.idleMainLooper();
                boolean idle = client.dispatcher().runningCallsCount() == 0 && shadowOf(android.os.Looper.getMainLooper()).isIdle();
                quiet = idle ? quiet + 1 : 0;
                // The sleep gives OkHttp's worker threads time to finish and post their results to
                // the main looper.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible before settle lets
        // its first requests complete.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The last request sent to name (e.g. "login.rm"), or null. */
    protected RecordedRequest request(String name) {
        RecordedRequest last = null;
        for (RecordedRequest r : sent) {
            // The whole path must match, so a request that carries a query string is not found by
            // name.
            if (r.getPath().equals("/api/" + name)) {
                last = r;
            }
        }
        // Later matches overwrite earlier ones, so repeated calls to the same endpoint return the
        // most recent request.
        return last;
    }

    /** A form parameter of a request. */
    protected static String param(RecordedRequest request, String key) throws Exception {
        // Reading a clone leaves the recorded body readable again. The body is parsed as
        // URL-encoded form data, so multipart uploads do not yield their fields here.
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(key)) {
                // A key without "=" yields an empty string, an absent key yields null, and a
                // repeated key returns its first value.
                return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            }
        }
        return null;
    }

    protected static Intent next(Activity activity) {
        // Each call consumes one started intent, so calling next and then nextName inspects two
        // different starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextName(Activity activity) {
        Intent intent = next(activity);
        // Null when the activity has started nothing, or nothing more.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Settling after the click means any request the click sent has been answered and handled
        // before the test checks state.
        settle();
    }

    /**
     * Sets the text directly, without any key events.
     */
    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Text of the latest toast, plain or through utilcode's custom view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String plain = ShadowToast.getTextOfLatestToast();
        // When the toast has no plain text, the text comes from the android.R.id.message view
        // inside its custom view, which is expected to exist.
        return plain != null ? plain : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}

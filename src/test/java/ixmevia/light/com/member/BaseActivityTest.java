/*
 * Checks two duties of the shared activity base through AboutUsActivity. getMap builds the token
 * header map from whatever token is stored when it is called. Destroy is the single point where
 * the activity drops its ILifeCycle listener and its entry in TUIKit's static listener list, and
 * pause and stop must not reach that listener.
 */
package ixmevia.light.com.member;

import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ixmevia.light.com.member.activity.AboutUsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BaseActivityTest extends AppCase {

    @Test
    public void tokenMapIsNullUntilATokenIsStored() {
        AboutUsActivity activity = start(AboutUsActivity.class);
        assertNull(activity.getMap());
        // The same activity instance returns the token map once signIn stores token 10001, so
        // getMap reads storage on each call rather than once at start.
        signIn();
        assertEquals(Collections.singletonMap("token", "10001"), activity.getMap());
    }

    @Test
    public void lifeCycleListenersAndTheImServiceLetGoAtDestroy() throws Exception {
        Field field = TUIKit.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> imListeners = (List<?>) field.get(null);
        // Counted before the activity exists, so listeners left in the shared static list by
        // earlier tests don't disturb the plus-one and back-to-before checks.
        int before = imListeners.size();
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        final List<String> heard = new ArrayList<>();
        controller.get().lifeCycle(new ILifeCycle() {
            public void onActivityStop() {
                heard.add("stop");
            }

            public void onActivityDestroy() {
                heard.add("destroy");
            }

            public void onActivityResume() {
                heard.add("resume");
            }

            public void onActivityPause() {
                heard.add("pause");
            }
        });
        controller.pause().stop();
        assertTrue(heard.isEmpty());
        assertEquals(before + 1, imListeners.size());
        controller.destroy();
        assertEquals(Arrays.asList("destroy"), heard);
        assertEquals(before, imListeners.size());
    }
}

/*
 * Tests the selectable friend adapter on its own. Its filter keeps entries whose name or telephone
 * starts with the query, ignoring case. checkPosition leaves at most one entry checked in the
 * shared list that was passed in. The filter helper waits for the FilterListener callback, because
 * filtering finishes on another thread, and then renders each row to read the names actually
 * shown.
 */
package ixmevia.light.com.member.adapter;

import android.widget.Filter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.FriendBean.ObjectBean.DataListBean.FriendListBean;

import static org.junit.Assert.assertEquals;

public class SelectorFriendAdapterTest extends AppCase {

    /** Filters and returns the names then shown (the filter runs on its own thread). */
    private static List<String> filter(SelectorFriendAdapter adapter, String text) throws InterruptedException {
        // The flag is a one-element array so the anonymous listener can set it. The loop idles the
        // main looper, where the completion callback is delivered, up to 300 × 10 ms.
        final boolean[] done = {false};
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Renders a fresh row for each position and reads its name view, so the result
            // reflects what the adapter would show.
            names.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void filterKeepsNameOrPhonePrefixMatchesAndCheckPositionChecksOnlyOne() throws Exception {
        List<FriendListBean> friends = new Gson().fromJson("[{userName:'Amy',telephone:'13800000005'},"
                + "{userName:'Ann',telephone:'13900000006'},{userName:'王芳',telephone:'13800000002'}]", new TypeToken<List<FriendListBean>>() {
        }.getType());
        ArrayList<Boolean> checks = new ArrayList<>(Arrays.asList(true, false, false));
        SelectorFriendAdapter adapter = new SelectorFriendAdapter(friends, RuntimeEnvironment.getApplication(), checks);
        // "an" matches Ann but not Amy; "王" matches by name; "138" matches Amy and 王芳 by phone; an
        // empty query brings back all three in their original order.
        assertEquals(Arrays.asList("Ann"), filter(adapter, "an"));
        assertEquals(Arrays.asList("王芳"), filter(adapter, "王"));
        assertEquals(Arrays.asList("Amy", "王芳"), filter(adapter, "138"));
        assertEquals(Arrays.asList("Amy", "Ann", "王芳"), filter(adapter, ""));

        // Checking index 2 clears the earlier true at index 0, so only one entry stays checked.
        adapter.checkPosition(2);
        assertEquals(Arrays.asList(false, false, true), checks);
        // Index 3 is past the three entries: every flag ends up false and no exception is thrown.
        adapter.checkPosition(3);
        assertEquals(Arrays.asList(false, false, false), checks);
    }
}

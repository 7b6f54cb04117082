/*
 * Tests LoadUtils, which installs a layout manager and listeners on a RecyclerView: scrolling to
 * the end of a list or grid calls the WindowCallBack, touches are swallowed while a
 * SwipeRefreshLayout is refreshing, and refresh() wires a pull to the callback. Each test list is
 * 300 × 500 px with 100 × 100 px rows. The shared loads counter accumulates across one test, so
 * each assertion counts every earlier call as well.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts loadMore calls across the whole test, so each expected value includes all earlier
     * loads.
     */
    private int loads;
    private final LoadUtils.WindowCallBack loadMore = new LoadUtils.WindowCallBack() {
        @Override
        public void doWork() {
            loads++;
        }
    };

    /** A 300 x 500 px list of rows 100 x 100 px, laid out after the layout manager is set. */
    private RecyclerView list(final int rows) {
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
    }

    @Test
    public void scrollingToTheEndOfItsOwnListCallsLoadMore() {
        RecyclerView list = list(20);
        // Twenty 100 px rows give 2000 px of content in a 500 px viewport.
        LoadUtils.loading(context, null, list, false, loadMore);
        layOut(list);
        RecyclerView shortList = list(3);
        // The three-row list fits in 500 px and has no callback; registering it must not take over
        // or break the first list's listener.
        LoadUtils.loading(context, null, shortList, false, null);
        layOut(shortList);
        // After 600 px the bottom of the view is at 1100 of 2000, so no load happens; the 5000 px
        // scroll stops at the end and loads once, and scrolling back up loads nothing.
        list.scrollBy(0, 600);
        assertEquals(0, loads);
        list.scrollBy(0, 5000);
        assertEquals(1, loads);
        list.scrollBy(0, -50);
        assertEquals(1, loads);

        RecyclerView grid = list(20);
        // In a two-column grid the 20 rows form 10 lines, 1000 px tall: 100 px does not reach the
        // end, and the long scroll does.
        LoadUtils.loadingasGridview(context, null, grid, 2, loadMore);
        layOut(grid);
        RecyclerView shortGrid = list(3);
        LoadUtils.loadingasJGridview(context, shortGrid, 2);
        layOut(shortGrid);
        grid.scrollBy(0, 100);
        assertEquals(1, loads);
        grid.scrollBy(0, 5000);
        assertEquals(2, loads);

        RecyclerView row = list(20);
        // A horizontal list lays the 20 rows side by side, 2000 px wide in a 300 px view, so only
        // the scroll that reaches the end loads.
        LoadUtils.loading(context, null, row, true, loadMore);
        layOut(row);
        row.scrollBy(600, 0);
        assertEquals(2, loads);
        row.scrollBy(5000, 0);
        assertEquals(3, loads);
    }

    @Test
    public void touchesAreBlockedWhileRefreshingAndPullingCallsBack() throws Exception {
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(context);
        RecyclerView list = list(20);
        LoadUtils.loading(context, swipe, list, true, null);
        // Passing true to loading makes the layout manager horizontal.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        View.OnTouchListener touch = shadowOf(list).getOnTouchListener();
        // The touch listener lets a touch through when idle and consumes it while the swipe layout
        // is refreshing.
        assertFalse(touch.onTouch(list, down));
        swipe.setRefreshing(true);
        assertTrue(touch.onTouch(list, down));

        LoadUtils.refresh(context, swipe, loadMore);
        // The pull listener sits in SwipeRefreshLayout's private mListener field, so it is called
        // through reflection the way a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(1, loads);
    }
}

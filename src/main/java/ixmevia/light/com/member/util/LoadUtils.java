/*
 * Sets up RecyclerViews for paged loading. Each method installs a linear or grid layout manager
 * and, when given a callback, a scroll listener that calls doWork whenever the list scrolls
 * forward with its last item in view. If a SwipeRefreshLayout is passed, a touch listener swallows
 * touches on the list while a refresh is running. refresh sets the pull-to-refresh colour and
 * routes pulls to the same kind of callback, so one WindowCallBack can serve both loading more and
 * reloading.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import ixmevia.light.com.member.R;

/**
 * Each call keeps its list's layout manager, and that list's scroll listener reads it.
 */
public class LoadUtils {

    private boolean isLoading = false;
    /**
     * b picks a horizontal list when true and a vertical one when false. Scroll listeners are
     * added rather than replaced, so calling this twice on one list stacks listeners and doWork
     * runs once per listener.
     */
    public static void loading(final Context context, final SwipeRefreshLayout swiperefresh
            , final RecyclerView rv, boolean b, final WindowCallBack callBack) {

            final LinearLayoutManager layoutManager;
            if (b) {
                //横向滑动
                layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
                rv.setLayoutManager(layoutManager);
            } else {
                //纵向滑动
                layoutManager = new LinearLayoutManager(context);
                rv.setLayoutManager(layoutManager);
            }
            if (callBack != null) {
                rv.addOnScrollListener(

                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // On an empty list both values are -1 (NO_POSITION, and 0 minus 1),
                            // which passes the position test, but layout passes report zero
                            // deltas, so the forward check still blocks doWork.
                            int totalItemCount = layoutManager.getItemCount();
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            // Fires on every forward scroll event (dx for a horizontal list, dy for
                            // a vertical one) while the last item is visible, so doWork may run
                            // several times per load. For example, with 20 items the trigger is
                            // position ≥ 19.
                            int forward = layoutManager.getOrientation() == OrientationHelper.HORIZONTAL ? dx : dy;
                            if (lastVisibleItem >= totalItemCount-1 && forward > 0) {
                                callBack.doWork();
                            }
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (context == null) return;
                        }
                }
            );
        }
        if (swiperefresh != null) {
            // Returning true consumes the touch, so the list cannot be scrolled or tapped while
            // refreshing; otherwise false lets normal handling run. This replaces any touch
            // listener already on the list.
            rv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    return swiperefresh.isRefreshing();
                }
            });
        }
    }
    /**
     * i is the span count of a vertical grid, and only vertical movement (dy) counts as forward.
     */
    public static void loadingasGridview(final Context context, final SwipeRefreshLayout swiperefresh
            , final RecyclerView rv, int i, final WindowCallBack callBack) {

        //纵向滑动
        final GridLayoutManager layoutManager_gv = new GridLayoutManager(context, i);
        rv.setLayoutManager(layoutManager_gv);
        if (callBack != null) {
            rv.addOnScrollListener(

                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int totalItemCount = layoutManager_gv.getItemCount();
                            int lastVisibleItem = layoutManager_gv.findLastVisibleItemPosition();
                            // The last visible position is a single item, not a row; with 2 spans
                            // and 9 items, the trigger needs position 8 to be visible.
                            if (lastVisibleItem >= totalItemCount-1 && dy > 0) {
                                callBack.doWork();
                            }
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (context == null) return;
                        }
                    }
            );
        }
        if (swiperefresh != null) {
            rv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    return swiperefresh.isRefreshing();
                }
            });
        }
    }

    /**
     * Installs a vertical grid with i spans and a listener that does nothing beyond the base
     * calls, so this list never triggers loading.
     */
    public static void loadingasJGridview(final Context context
            , final RecyclerView rv, int i) {

        //纵向滑动
        GridLayoutManager layoutManager_gv = new GridLayoutManager(context, i);
        rv.setLayoutManager(layoutManager_gv);
        rv.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        super.onScrolled(view, dx, dy);

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (context == null) return;
                    }
                }
        );

    }


    /**
     * 配置SwipeRefreshLayout
     */
    public static void refresh(final Context context, SwipeRefreshLayout swiperefresh, final WindowCallBack callBack) {
        // context, swiperefresh and callBack must all be non-null, since each is used without a
        // check here or in onRefresh.
        swiperefresh.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner keeps turning until the caller calls setRefreshing(false),
                        // and until then the touch listener above blocks the list.
                        callBack.doWork();
                    }
                }
        );
    }


    /**
     * One method serves both load-more on scroll and pull-to-refresh, so an implementation cannot
     * tell which one called it.
     */
    public interface WindowCallBack {
        void doWork();
    }
}

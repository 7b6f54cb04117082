/*
 * Tests the home tab of MainActivity under Robolectric: the banner and news list filled from
 * slider_list.rm and information_list.rm, the screens their taps open, pull-to-refresh, the
 * version check and its update dialog, and the city label filled from the last known location
 * through a shadowed Geocoder. row lays a RecyclerView out so its rows can be read, and
 * sleepAndIdle with waitFor poll the main looper for results that arrive from other threads. The
 * static city field is shared between the city test and CityGeocoder and is set before each
 * geocoding step.
 */
package ixmevia.light.com.member.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.MainActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.InformationDatilActivity;
import ixmevia.light.com.member.activity.MessageActivity;
import ixmevia.light.com.member.activity.NewsMore;
import ixmevia.light.com.member.activity.SliderWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppCase {

    /** The city the Geocoder answers (null: no address), read by the location stand-in. */
    static String city;

    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets the app go on to call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> list = new ArrayList<>();
            if (city != null) {
                Address address = new Address(Locale.CHINA);
                address.setLocality(city);
                list.add(address);
            }
            return list;
        }
    }

    /** Lays a RecyclerView out and gives the text of row i's view id. */
    public static String row(RecyclerView list, int i, int id) {
        // Measures to an exact width of 1080 and a height of at most 5000 and then lays out, so
        // the adapter creates child views for the rows; an unlaid list has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return text(list.getChildAt(i), id);
    }

    @Test
    public void homeShowsBannerAndNewsAndOpensTheirScreens() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        // The banner request asks for sliderType 30 and the version check sends type Android_O.
        assertEquals("30", param(request("slider_list.rm"), "sliderType"));
        assertEquals("Android_O", param(request("version.rm"), "type"));
        // With the default version answer no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        RecyclerView news = main.findViewById(R.id.recycle_more);
        assertEquals("手语新闻", row(news, 0, R.id.txt_title));
        assertEquals("视频新闻", row(news, 1, R.id.txt_title));
        // Binding one holder to row 0 and then row 1 checks that binding resets tuijian: visible
        // for the recommended first item and set back to GONE for the second, not left over from
        // the earlier bind.
        RecyclerView.ViewHolder recycled = news.getAdapter().createViewHolder(news, 0);
        news.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.tuijian).getVisibility());
        news.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.tuijian).getVisibility());
        // Tapping the first news row starts InformationDatilActivity with that item's id, "1", as
        // informationid.
        news.getChildAt(0).performClick();
        Intent item = next(main);
        assertEquals(InformationDatilActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1", item.getStringExtra("informationid"));

        // The first child of fl_image_cycle is the banner ViewPager, and its first child is a
        // slide.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fl_image_cycle)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // The details answer has to be in place before the slider screen starts, because the
        // screen requests slider_details.rm for the sliderId it received.
        answers.put("slider_details.rm", "{code:100,object:{sliderId:'7',content:'<p>活动详情</p>'}}");
        SliderWebViewActivity slider = start(SliderWebViewActivity.class, next(main));
        assertEquals("7", param(request("slider_details.rm"), "sliderId"));
        // The slide content is shown through loadDataWithBaseURL, so the HTML is checked in the
        // last data loaded.
        assertTrue(shadowOf((WebView) slider.findViewById(R.id.message_detail_web)).getLastLoadDataWithBaseURL().data.contains("<p>活动详情</p>"));
        click(main.getWindow().getDecorView(), R.id.news_more);
        NewsMore more = start(NewsMore.class, next(main));
        assertEquals("视频新闻", row((RecyclerView) more.findViewById(R.id.news_recycle), 1, R.id.txt_title));
        click(main.getWindow().getDecorView(), R.id.message_img);
        assertEquals(MessageActivity.class.getName(), nextName(main));

        // Moving the pager to page 1 before the refresh means the one-slide answer has to replace
        // a pager that sits past its new last page.
        sent.clear();
        ((ViewPager) pager).setCurrentItem(1);
        answers.put("slider_list.rm", "{code:100,object:{rows:[{sliderId:'9',sliderImg:'img/s3.png',jumpType:'1'}]}}");
        answers.put("information_list.rm", "{code:100,object:{informationList:[{informationId:'3',title:'新的新闻',head:'img/n3.png',views:0,recommend:0}]}}");
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection and onRefresh is called just as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.smart_refresh_layout))).onRefresh();
        settle();
        assertEquals("30", param(request("slider_list.rm"), "sliderType"));
        assertEquals("新的新闻", row(news, 0, R.id.txt_title));
        // After the refresh the banner holds one slide and exactly one indicator, so the old
        // slides and dots are removed, not added to.
        assertEquals(1, ((ViewPager) pager).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ll_indication_group)).getChildCount());
    }

    @Test
    public void updateWithUrlShowsDialogAndForcedCancelFinishes() throws Exception {
        // An answer with a url and isForce 1 shows the update dialog with its title and content.
        answers.put("version.rm", "{code:100,object:{url:'http://127.0.0.1:1/new.apk',title:'发现新版本',content:'修复问题',isForce:1}}");
        signIn();
        MainActivity main = start(MainActivity.class);
        assertEquals("Android_O", param(request("version.rm"), "type"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        assertEquals("修复问题", shadowOf(dialog).getMessage());
        assertFalse(main.isFinishing());
        // Cancelling a forced update closes MainActivity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newsListFailureClosesTheLoadingDialogAndAVersionErrorIsQuiet() {
        // With no canned answer for the news list its request fails; the loading dialog must still
        // close and no adapter is set.
        answers.remove("information_list.rm");
        // A code 101 version answer shows no dialog.
        answers.put("version.rm", "{code:101,info:'参数错误'}");
        signIn();
        MainActivity main = start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        assertFalse(home.weixinDialog.isShowing());
        assertNull(((RecyclerView) main.findViewById(R.id.recycle_more)).getAdapter());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void cityFromLocationServiceAndTapLocatesAgain() {
        // Location permission and a last known GPS fix are set up before the activity starts, so
        // the location lookup can run at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // With city null the geocoder returns no address, so the lookup fails with a toast and the
        // label keeps its earlier text.
        city = null;
        signIn();
        MainActivity main = start(MainActivity.class);
        TextView address = main.findViewById(R.id.home_address);
        String before = address.getText().toString();
        waitFor(main, "定位失败，请检查是否开启定位权限");
        assertEquals(before, address.getText().toString());

        // Setting a city before tapping the label makes the repeated lookup succeed and write 杭州市.
        city = "杭州市";
        click(main.getWindow().getDecorView(), R.id.home_address);
        assertEquals("正在重新定位", toast());
        // Polls up to 300 rounds of about 10 ms until the label shows the city, since the result
        // does not arrive at once.
        for (int i = 0; i < 300 && !city.equals(address.getText().toString()); i++) {
            sleepAndIdle();
        }
        assertEquals("杭州市", address.getText().toString());
    }

    /**
     * Sleeps 10 ms and then runs the main-looper tasks due within the next 100 ms; an interrupted
     * sleep fails the test.
     */
    private static void sleepAndIdle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void waitFor(MainActivity main, String toast) {
        // Gives up after 300 rounds, and the assertion after the loop then reports whatever toast
        // was showing last.
        for (int i = 0; i < 300 && !toast.equals(toast()); i++) {
            sleepAndIdle();
        }
        assertEquals(toast, toast());
    }
}

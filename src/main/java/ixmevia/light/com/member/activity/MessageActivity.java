/*
 * Shows the messages screen as two swipeable pages, friend messages and system messages, each
 * titled in a tab bar. initData builds matching fragment and title lists and hands them to
 * PageAdapter. It then ties the TabLayout to the ViewPager and respaces the tabs with
 * setIndicator. setIndicator runs after setupWithViewPager because the tab views it adjusts exist
 * only once the tabs have been created from the adapter.
 */
package ixmevia.light.com.member.activity;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.PageAdapter;
import ixmevia.light.com.member.fragment.FriendMessageFragment;
import ixmevia.light.com.member.fragment.PlatformMessageFragment;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tab_layout_message)
    TabLayout tabLayoutMessage;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        Fragment friendMessage = new FriendMessageFragment();
        Fragment platformMessage = new PlatformMessageFragment();
        // The adapter pairs fragment i with title i, so list order decides tab order.
        fragmentList.add(friendMessage);
        fragmentList.add(platformMessage);
        // Titles must match fragmentList in order and count, because the adapter pairs them by
        // index.
        List<String> title = new ArrayList<>();
        title.add("好友消息");
        title.add("系统消息");

        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, title);
        vp.setAdapter(pageAdapter);
        tabLayoutMessage.setupWithViewPager(vp);
        setIndicator(tabLayoutMessage, 60, 60);

    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topTitle.setText("消息");

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @OnClick(R.id.top_back)
    public void onViewClicked() {
        finish();
    }

    // Reaches the TabLayout's private tab strip by reflection to set each tab's margins in dp.
    public static void setIndicator(TabLayout tabs, int leftMargin, int rightMargin) {
        // Depends on TabLayout declaring a private field named mTabStrip that holds the
        // LinearLayout of tab views.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics. At density 2.0, 60 dp gives 120
        // px, and the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMargin, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMargin, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clearing padding leaves the margins as the only spacing around each tab.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width after
            // margins, whatever its label length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}

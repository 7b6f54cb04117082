/*
 * Feeds a ViewPager from two parallel lists kept by reference: position i returns fragment i and
 * title i.
 */
package ixmevia.light.com.member.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages: fragment i goes with title i, which the tabs show.
 */
public class PageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> title;

    public PageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> title) {
        super(fm);
        this.fragmentList = fragmentList;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragmentList, so title must have at least as many entries
        // or getPageTitle throws for the last pages.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}

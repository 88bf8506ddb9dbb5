/*
 * Feeds a ViewPager its pages from two parallel lists, fragments and titles, filled in step by
 * addFragment. The page count comes from the fragment list, and each title is looked up by the
 * same index as its page.
 */
package com.download.all.instagram.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main ViewPager, with the titles that the tabs show.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Index i here pairs with index i in titles. addFragment is the only writer, so the two lists
     * always stay the same length.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

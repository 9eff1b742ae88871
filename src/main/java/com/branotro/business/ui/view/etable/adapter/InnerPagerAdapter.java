package com.branotro.business.ui.view.etable.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with a title each, paired by position; refreshTitles changes the titles (the
 * tab bar reads them through getPageTitle).
 */
public class InnerPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private String[] titles;

    public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        // The list passed in is stored as it is. Changes to it need notifyDataSetChanged to show.
        this.fragments = fragments;
        this.titles = titles;
    }

    public void refreshTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragments alone. Pages with no matching title, or a null
        // title array, get null.
        return titles != null && position < titles.length ? titles[position] : null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

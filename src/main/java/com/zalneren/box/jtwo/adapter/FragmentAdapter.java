/*
 * Feeds a ViewPager from a fixed list of fragments, with optional tab titles taken from a parallel
 * list.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalneren.box.jtwo.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;


    /**
     * Keeps the caller's lists by reference; the constructor is protected, so instances come only
     * from subclasses or this package.
     */
    protected FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when the list exists and matches the fragment count one to one;
        // e.g. 3 fragments with 2 titles falls back to the default, which gives no title.
        if (titles == null || titles.size() != fragments.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }
}

/*
 * Serves pager pages from two parallel lists filled through the public fields. fragments gives the
 * page count and each page, and titles gives the title at the same index. titles therefore needs
 * at least as many entries as fragments, or getPageTitle throws IndexOutOfBoundsException.
 */
package app.history.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HistoryPagerAdapter extends FragmentPagerAdapter {

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public HistoryPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

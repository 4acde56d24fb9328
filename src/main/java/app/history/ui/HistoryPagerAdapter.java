package app.history.ui;

import androidx.fragment.app.Fragment;

import f.m.b.r;
import f.m.b.w;

import j.r.b.g_2;

import java.util.ArrayList;

public final class HistoryPagerAdapter extends w {

    @Override
    public CharSequence d(int position) {
        // Titles use the same positions as fragments, so both lists must stay the same length or
        // this throws.
        return titles.get(position);
    }

    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public HistoryPagerAdapter(r fm) {
        super(fm);
        g_2.f(fm, "fm");
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int c() {
        // The page count comes from fragments alone.
        return this.fragments.size();
    }
}

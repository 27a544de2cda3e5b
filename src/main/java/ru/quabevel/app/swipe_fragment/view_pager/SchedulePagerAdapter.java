/*
 * Serves a fixed list of fragment instances to a ViewPager2, one page per list entry.
 * createFragment and getFragment both return the instance stored in the list, so the pager gets
 * back the same objects instead of new ones. The list is kept without copying, so changes to it
 * reach the adapter.
 */
package ru.quabevel.app.swipe_fragment.view_pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the swipe screen, in list order.
 */
public class SchedulePagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public SchedulePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}

/*
 * Feeds a pager with fragments and tab titles from two parallel lists, where position i maps to
 * index i in both; the lists can be replaced together and the pager refreshed.
 */
package com.aldator.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> listFragment;
    private List<String> listTitle;

    public BaseTabAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> listTitle) {
        super(fm);
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages instead of throwing.
        return listFragment != null ? listFragment.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the fragment index, so a title list shorter than the fragment list throws
        // for later positions.
        return listTitle == null ? null : listTitle.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any exception while restoring saved fragment state is printed and swallowed, so a failed
        // restore does not crash the host.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    /**
     * Takes titles before fragments, the reverse of the constructor; the refresh comes after both
     * assignments so the pager reads the new lists.
     */
    public void setTabDataAndNotifyDataSetChanged(List<String> listTitle, List<Fragment> listFragment) {
        this.listTitle = listTitle;
        this.listFragment = listFragment;
        notifyDataSetChanged();
    }
}

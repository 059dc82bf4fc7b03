/*
 * Supplies the lock screen pager's pages. Slot 0 holds a CodeFragment when a passcode is used and
 * a BlankFragment otherwise, and slot 1 always holds an EnteranceFragment. The list is public so
 * that CodeFragment can put itself back into slot 0.
 */
package com.symedex.girl.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.symedex.girl.fragments.BlankFragment;
import com.symedex.girl.fragments.CodeFragment;
import com.symedex.girl.fragments.EnteranceFragment;

import java.util.ArrayList;

public class LockScreenPagerAdapter extends FragmentPagerAdapter {
    /**
     * Count reported to the pager; the list holds fragments only at positions 0 and 1.
     */
    int pages;
    public ArrayList<Fragment> fragments;

    public LockScreenPagerAdapter(FragmentManager fm, int pages,boolean passCode) {
        super(fm);
        this.pages = pages;
        fragments = new ArrayList<>();
        if (passCode)
            fragments.add(CodeFragment.newInstance(0));
        else
            fragments.add(new BlankFragment());
    fragments.add(EnteranceFragment.newInstance(0));
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return pages;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager on every notifyDataSetChanged that no page keeps its
        // place, so all pages are set up again.
        return POSITION_NONE;
    }
}

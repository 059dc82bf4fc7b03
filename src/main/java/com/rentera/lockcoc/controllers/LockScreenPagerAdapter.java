/*
 * Supplies a two-page lock screen pager: position 0 is a passcode page or a blank page, chosen by
 * passCode, and position 1 is the entrance page. The fragments list is public so pages can replace
 * entries in it.
 */
package com.rentera.lockcoc.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentera.lockcoc.fragments.BlankFragment;
import com.rentera.lockcoc.fragments.CodeFragment;
import com.rentera.lockcoc.fragments.EnteranceFragment;

import java.util.ArrayList;

public class LockScreenPagerAdapter extends FragmentPagerAdapter {

    int pages;
    public ArrayList<Fragment> fragments;

    public LockScreenPagerAdapter(FragmentManager fm, int pages, boolean passCode) {
        super(fm);

        this.pages = pages;

        fragments = new ArrayList<Fragment>();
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
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild it.
        return POSITION_NONE;
    }
}

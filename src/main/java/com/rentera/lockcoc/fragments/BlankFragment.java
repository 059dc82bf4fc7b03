/*
 * Fills the first pager page with the lock screen layout on a transparent background, so nothing
 * of its own covers what lies behind.
 */
package com.rentera.lockcoc.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentera.lockcoc.R;

/**
 * Transparent page used at position 0 when no passcode is set.
 */

public class BlankFragment extends Fragment {

    View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        // Not attached to container here; the pager adds the returned view itself.
        rootView = inflater.inflate(R.layout.lock_screen, container, false);
        rootView.setBackgroundColor(Color.TRANSPARENT);

        return rootView;
    }
}

/*
 * Empty first lock screen page used when no passcode is set; it inflates lock_screen and makes its
 * background transparent so whatever lies behind shows through.
 */
package com.symedex.girl.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symedex.girl.R;

public class BlankFragment extends Fragment {
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(R.layout.lock_screen, container, false);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        return rootView;
    }
}

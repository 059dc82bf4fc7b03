/*
 * Shows the passcode page with four indicator circles that are filled one at a time through
 * updateCircle. On resume it writes itself into slot 0 of the host pager adapter's fragments list,
 * so the adapter and the fragment actually on screen refer to the same instance.
 */
package com.rentera.lockcoc.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentera.lockcoc.R;
import com.rentera.lockcoc.activities.PasscodeActivity;
import com.rentera.lockcoc.controllers.LockScreenPagerAdapter;
import com.rentera.lockcoc.system.ExceptionHandler;

public class CodeFragment extends Fragment {

    View rootView;

    /**
     * Argument key under which newInstance stores the page position.
     */
    static final String KEY_POSITION = "position";

    public static CodeFragment newInstance(int position) {

        CodeFragment frag = new CodeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        rootView = inflater.inflate(R.layout.lock_screen_frag2, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (isAdded()) {
                Context ctx = getActivity();

                // The shown instance can differ from the one the adapter built, since the fragment
                // manager can recreate pages; replacing slot 0 keeps later reads of
                // fragments.get(0) on this visible fragment. The casts require the host to be
                // PasscodeActivity and its pager adapter a LockScreenPagerAdapter.
                if (!((LockScreenPagerAdapter) ((PasscodeActivity) ctx).lockScreenPager.getAdapter()).fragments.get(0).equals(this)) {
                    ((LockScreenPagerAdapter) ((PasscodeActivity) ctx).lockScreenPager.getAdapter()).fragments.set(0, this);
                }
            }
        } catch (NullPointerException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Fills circle circleNum with blue_circle_full; values outside 1 to 4 change nothing and no
     * circle is ever emptied here. rootView must already exist, so call this only after
     * onCreateView.
     */
    public View updateCircle(int circleNum) {

        switch (circleNum) {
            case 1:
                ImageView c1 = (ImageView) rootView.findViewById(R.id.circle1);
                c1.setImageResource(R.drawable.blue_circle_full);
                break;
            case 2:
                ImageView c2 = (ImageView) rootView.findViewById(R.id.circle2);
                c2.setImageResource(R.drawable.blue_circle_full);
                break;
            case 3:
                ImageView c3 = (ImageView) rootView.findViewById(R.id.circle3);
                c3.setImageResource(R.drawable.blue_circle_full);
                break;
            case 4:
                ImageView c4 = (ImageView) rootView.findViewById(R.id.circle4);
                c4.setImageResource(R.drawable.blue_circle_full);
                break;
        }

        return rootView;
    }
}

/*
 * Passcode page of the lock screen. It shows lock_screen_frag2, whose four circles updateCircle
 * fills one at a time. onResume puts this instance into slot 0 of the PasscodeActivity pager
 * adapter's list, so a recreated fragment replaces an earlier one there and the list holds the
 * instance whose view is on screen. A NullPointerException along that path is passed to
 * ExceptionHandler instead of crashing the activity.
 */
package com.symedex.girl.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symedex.girl.R;
import com.symedex.girl.activities.PasscodeActivity;
import com.symedex.girl.controllers.LockScreenPagerAdapter;
import com.symedex.girl.system.ExceptionHandler;

public class CodeFragment extends Fragment {
    static final String KEY_POSITION = "position";
    View rootView;

    public static CodeFragment newInstance(int position){
        CodeFragment frag = new CodeFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, unlike constructor fields.
        args.putInt(KEY_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        // rootView is kept for updateCircle, which needs onCreateView to have run first.
        rootView = inflater.inflate(R.layout.lock_screen_frag2, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
        // isAdded makes getActivity non-null here; the cast below needs the host to be a
        // PasscodeActivity.
        if (isAdded()){
            Context ctx = getActivity();
            if (!((LockScreenPagerAdapter) (((PasscodeActivity)ctx).lockScreenPager.getAdapter())).fragments.get(0).equals(this)){
                ((LockScreenPagerAdapter) (((PasscodeActivity)ctx).lockScreenPager.getAdapter())).fragments.set(0, this);
            }
        }
    } catch (NullPointerException e){
        ExceptionHandler.handleException(e);
    }
    }

    /**
     * Values 1 to 4 fill the matching circle, for example updateCircle(3) fills circle3; any other
     * value changes nothing, and rootView is returned either way.
     */
    public View updateCircle(int i){
        ImageView iv;
        switch (i){
            case 1:
                iv = (ImageView) rootView.findViewById(R.id.circle1);
                iv.setImageResource(R.drawable.blue_circle_full);
                break;
            case 2:
                iv = (ImageView) rootView.findViewById(R.id.circle2);
                iv.setImageResource(R.drawable.blue_circle_full);
                break;
            case 3:
                iv = (ImageView) rootView.findViewById(R.id.circle3);
                iv.setImageResource(R.drawable.blue_circle_full);
                break;
            case 4:
                iv = (ImageView) rootView.findViewById(R.id.circle4);
                iv.setImageResource(R.drawable.blue_circle_full);
                break;
        }

        return rootView;
    }
}

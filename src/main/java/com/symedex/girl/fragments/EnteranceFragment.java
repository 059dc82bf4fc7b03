/*
 * Clock and date page of the lock screen. onCreateView writes the weekday and date once, then
 * posts a Runnable on the root view that sets the clock text and reposts itself. onDestroyView
 * removes that Runnable, so the loop lives only as long as the view.
 */
package com.symedex.girl.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symedex.girl.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EnteranceFragment extends Fragment {
    static final String KEY_POSITION = "position";
    /**
     * Read once per view creation, so the date line stays fixed while only the clock refreshes.
     */
    Calendar c;
    private TextView clock;
    private Runnable tick;

    public static EnteranceFragment newInstance(int position){
        EnteranceFragment frag = new EnteranceFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        final View rootView = inflater.inflate(R.layout.lock_screen_frag1, container, false);
        c = Calendar.getInstance();
        clock = (TextView) rootView.findViewById(R.id.clock);
        TextView date = (TextView) rootView.findViewById(R.id.date);
        // Locale.US gives English month and weekday names whatever the device language.
        String strDate = new SimpleDateFormat("MMMM d", Locale.US).format(c.getTime());
        String strDay = new SimpleDateFormat("EEEE", Locale.US).format(c.getTime());
        date.setText(strDay + ", " + strDate);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OldStandard.otf" );
        clock.setTypeface(font);
        // refreshes the clock text every 30 seconds, until the view is destroyed
        tick = new Runnable() {
            @Override
            public void run() {

                // HH gives a 24-hour clock.
                String strClock = new SimpleDateFormat("HH:mm", Locale.US).format(Calendar.getInstance().getTime());
                clock.setText(strClock);

                // Reposts itself every 30000 ms (30 s), so the time shown may lag by up to half a
                // minute; onDestroyView ends the loop.
                rootView.postDelayed(this, 30000);
            }
        };
        // post runs the first tick without a delay, so the clock is filled as soon as the view is
        // shown.
        rootView.post(tick);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // This runs before super while getView still returns the view; if the callback were left
        // in place, the Runnable would keep reposting itself on a view that is gone.
        getView().removeCallbacks(tick);
        super.onDestroyView();
    }



}

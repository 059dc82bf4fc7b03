/*
 * Shows the current weekday and date, written once when the view is made, and a 24-hour clock that
 * a self-posting Runnable refreshes on the root view. The Runnable is started in onCreateView and
 * removed in onDestroyView, so those two calls bracket the ticking.
 */
package com.rentera.lockcoc.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentera.lockcoc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Clock and date page, position 1 of the pager.
 */

public class EnteranceFragment extends Fragment {

    Calendar c;
    private TextView clock;
    private Runnable tick;

    static final String KEY_POSITION = "position";


    public static EnteranceFragment newInstance(int position) {
        EnteranceFragment frag = new EnteranceFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        final View rootView = inflater.inflate(R.layout.lock_screen_frag1, container, false);

        //get date and set it to text field.
        c = Calendar.getInstance();
        clock = (TextView) rootView.findViewById(R.id.clock);
        TextView date = (TextView) rootView.findViewById(R.id.date);
        // Both strings use US English names and come from the calendar c read once here, so the
        // date line does not change while the view lives.
        String strDate = new SimpleDateFormat("MMMM d", Locale.US).format(c.getTime());
        String strDay = new SimpleDateFormat("EEEE", Locale.US).format(c.getTime());

        date.setText(strDay + ", " + strDate);

        //set the font to OldStandard
        clock.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OldStandard.otf"));

        //update the clock every 30 seconds, until the view is destroyed
        tick = new Runnable() {
            @Override
            public void run() {
                // Reads a fresh Calendar each tick, unlike the date line.
                String strClock = new SimpleDateFormat("HH:mm", Locale.US).format(Calendar.getInstance().getTime());
                clock.setText(strClock);
                rootView.postDelayed(this, 30000);
            }
        };
        // post runs the first tick at once, so the clock shows a time immediately instead of after
        // thirty seconds.
        rootView.post(tick);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick while the view still exists; otherwise it would keep reposting
        // itself on the detached view.
        getView().removeCallbacks(tick);
        super.onDestroyView();
    }
}

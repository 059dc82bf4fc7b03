/*
 * Shows a full-screen passcode overlay as a system window and turns off the system keyguard while
 * it is up. A two-page ViewPager holds a clock page, which opens first, and a keypad page. Each
 * key press goes through getInputPass, which adds the view's tag to build and fills one circle. At
 * four characters, after 100 ms, the entry is checked against the stored password. A match removes
 * the overlay, counts the unlock, opens AdActivity on every second unlock and stops the service. A
 * miss shakes the circles and vibrates. Either way the entry is cleared, and onDestroy removes an
 * overlay that is still attached and re-enables the keyguard.
 */
package com.symedex.girl.services;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symedex.girl.R;
import com.symedex.girl.activities.AdActivity;
import com.symedex.girl.system.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LockScreenService extends Service implements View.OnClickListener {

    /**
     * Correct unlocks since the last ad, kept in preferences so the count survives service
     * restarts.
     */
    private static final String KEY_COUNT = "key_count";
    /**
     * Flipped every time an ad is shown and passed to AdActivity as an extra.
     */
    public static final String KEY_LAST_BANNER = "key_last_banner";

    /**
     * With 2, the count after a correct unlock goes 1, then 2, which resets it to 0 and shows an
     * ad, so every second unlock shows one.
     */
    private final int HIT_AD_COUNT = 2;

    private final String TAG = getClass().getSimpleName();

    /**
     * Characters entered in the current attempt; resetScreen clears it after each four-character
     * attempt.
     */
    private StringBuilder build = new StringBuilder();

    SharedPreferences pref;

    private KeyguardManager.KeyguardLock keyLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // get system service KEYGUARD_SERVICE
        // The system keyguard is turned off before the overlay is added, so the system lock screen
        // does not show on top of this one.
        KeyguardManager manager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Kept in a field so onDestroy can re-enable the same lock.
        keyLock = manager.newKeyguardLock("keyguard");
        // Close the screen lock
        keyLock.disableKeyguard();

        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams paramsll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // TYPE_SYSTEM_ERROR gives a full-screen window that sits above ordinary app windows, and
        // TRANSLUCENT lets the pager background show its transparency.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                // Set the layout parameters of the window
                WindowManager.LayoutParams.MATCH_PARENT, // Width of the window
                WindowManager.LayoutParams.MATCH_PARENT, // Height of the window
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                // Make Transparency
                PixelFormat.TRANSLUCENT);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new MyPagerAdapter());
        // Page 1, the clock, shows first; page 0 lies to its left.
        viewPager.setCurrentItem(1);
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.drawable.lock_scr));
        linearLayout.addView(viewPager, paramsll);

        // The layout is added only once, in onCreate. It is removed after a correct code in
        // getInputPass, or in onDestroy when the service ends without one.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // add layout
        windowManager.addView(linearLayout, params);

        // Read only by the check that runs after four characters, never during onCreate.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped without a correct code: the overlay is still attached, so it goes and the
        // system keyguard comes back.
        View overlay = (View) viewPager.getParent();
        // Only an overlay still attached to the window manager is removed; calling removeView on a
        // detached view throws IllegalArgumentException.
        if (overlay.getParent() != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
            keyLock.reenableKeyguard();
        }
    }

    /**
     * Two fixed pages, built through the View-based instantiateItem and destroyItem overloads.
     */
    private class MyPagerAdapter extends PagerAdapter {
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(View collection, int position) {

            LayoutInflater inflater = (LayoutInflater) collection.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            switch (position) {
                case 0:
                    view = inflater.inflate(R.layout.lock_screen_frag2, null);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.lock_screen_frag1, null);
                    // The date text, a US English day name followed by the month name and day of
                    // the month, is set once when the page is built.
                    final Calendar c = Calendar.getInstance();
                    final TextView clock = (TextView) view.findViewById(R.id.clock);
                    final TextView date = (TextView) view.findViewById(R.id.date);
                    String strDate = new SimpleDateFormat("MMMM d", Locale.US).format(c.getTime());
                    String strDay = new SimpleDateFormat("EEEE", Locale.US).format(c.getTime());
                    date.setText(strDay + ", " + strDate);
                    clock.setTypeface(Typeface.createFromAsset(getAssets(),
                            "fonts/OldStandard.otf"));
                    // refresh the clock every 30 seconds
                    view.post(new Runnable() {

                        @Override
                        public void run() {
                            // Runs at once through post, then reposts itself on the clock view
                            // every 30000 ms, showing 24-hour HH:mm.
                            String s = new SimpleDateFormat("HH:mm", Locale.US).format(Calendar
                                    .getInstance().getTime());
                            clock.setText(s);
                            clock.postDelayed(this, 30000);
                        }
                    });

                    break;

                default:
                    break;
            }
            ((ViewPager) collection).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity decides the match.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Empties all four circles and clears build, so the next attempt counts from zero.
     */
    private void resetScreen(View view) {
        ((ImageView)view.findViewById(R.id.circle1)).setImageResource(R.drawable.blue_circle);
        ((ImageView)view.findViewById(R.id.circle2)).setImageResource(R.drawable.blue_circle);
        ((ImageView)view.findViewById(R.id.circle3)).setImageResource(R.drawable.blue_circle);
        ((ImageView)view.findViewById(R.id.circle4)).setImageResource(R.drawable.blue_circle);
        build.delete(0, build.length());
    }

    public void getInputPass(final View v) {
        // append(Object) adds the tag's string form; with one-character tags "1", "2", "3", "4"
        // the length runs 1 to 4, and the fourth press triggers the check.
        build.append(v.getTag());
        int index = build.length();
        //start check pass
        final View view = updateCircle(index);
        // Only a length of exactly 4 schedules a check; presses made during the 100 ms wait raise
        // the length past 4 and are cleared by resetScreen.
        if (index == 4) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Utils.checkCode(pref, build)) {
                        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        windowManager.removeView((View) viewPager.getParent());
                        // For example, a stored count of 1 becomes 2, which equals HIT_AD_COUNT,
                        // so it is stored as 0 and an ad opens; a stored 0 is just stored as 1.
                        int count = pref.getInt(KEY_COUNT, 0);
                        count++;
                        SharedPreferences.Editor editor = pref.edit();
                        if (count == HIT_AD_COUNT) {
                            count = 0;
                            showInterstitial(editor);
                        }
                        // The stopSelf below casts the key view's context to Service, which holds
                        // because pages are inflated from the pager's context, this service.
                        editor.putInt(KEY_COUNT, count).apply();
                        ((Service)v.getContext()).stopSelf();
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_circles);
                        view.findViewById(R.id.circels).startAnimation(shake);
                        Utils.vibrate(v.getContext(), 500);
                    }
                    // Runs after both outcomes, clearing the circles and build.
                    resetScreen(view);
                }
            }, 100);
        }
    }

    /**
     * Sends the stored flag to AdActivity and stores its opposite, so the extra alternates false,
     * true, false across ads; NEW_TASK is needed to start an activity from a Service context.
     */
    private void showInterstitial(SharedPreferences.Editor editor) {
        boolean lastBanner = pref.getBoolean(KEY_LAST_BANNER, false);
        Intent ad = new Intent(LockScreenService.this, AdActivity.class);
        ad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ad.putExtra(KEY_LAST_BANNER, lastBanner);
        startActivity(ad);
        editor.putBoolean(KEY_LAST_BANNER, !lastBanner ).apply();
    }

    private ViewPager viewPager;

    /**
     * Fills the circle matching the number of characters entered; any index outside 1 to 4 changes
     * nothing but still returns the page.
     */
    public View updateCircle(int index) {
        View rootView = viewPager.getChildAt(0);
        switch (index) {
            case 1:
                ((ImageView) rootView.findViewById(R.id.circle1)).setImageResource(R.drawable.blue_circle_full);
                break;
            case 2:
                ((ImageView) rootView.findViewById(R.id.circle2)).setImageResource(R.drawable.blue_circle_full);
                break;
            case 3:
                ((ImageView) rootView.findViewById(R.id.circle3)).setImageResource(R.drawable.blue_circle_full);
                break;
            case 4:
                ((ImageView) rootView.findViewById(R.id.circle4)).setImageResource(R.drawable.blue_circle_full);
                break;
            default:

                break;
        }
        return rootView;
    }

}

package com.rentera.lockcoc.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rentera.lockcoc.R;
import com.rentera.lockcoc.controllers.LockScreenPagerAdapter;
import com.rentera.lockcoc.fragments.CodeFragment;
import com.rentera.lockcoc.system.MyApplication;
import com.rentera.lockcoc.system.Utils;

/**
 * The lock screen: a two-page pager, page 1 the clock and page 0 the code pad (or a blank page
 * that unlocks when no code is set).
 */
public class PasscodeActivity extends FragmentActivity {

    public ViewPager lockScreenPager;

    /**
     * Digits entered so far, cleared after a wrong code.
     */
    private StringBuilder build = new StringBuilder();
    private SharedPreferences pref;
    private boolean passCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing code reads as "0", which means no code; a four-digit code never equals it.
        passCode = !"0".equals(pref.getString(PrefsActivity.KEY_LOCK_SCREEN_PASSWORD, "0"));

        lockScreenPager = (ViewPager) findViewById(R.id.lockScreenPager);
        // Two pages; passCode picks whether page 0 holds the code pad or the blank page.
        lockScreenPager.setAdapter(new LockScreenPagerAdapter(getSupportFragmentManager(), 2, passCode));
        // Opens on the clock, so the pad or the blank page is one swipe away.
        lockScreenPager.setCurrentItem(1);
        lockScreenPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without a code, swiping onto the blank page unlocks.
                if (position == 0 && !passCode) {
                    finish();
                }
            }
        });
        ((MyApplication) getApplication()).setCurrentActivity(this);
    }

    /**
     * Click handler of the digit keys, each carrying its digit as the view tag.
     */
    public void getInputPass(View v) {
        build.append(v.getTag());
        CodeFragment code = (CodeFragment) ((LockScreenPagerAdapter) lockScreenPager.getAdapter()).fragments.get(0);
        // The returned view is where the circles are reset below.
        View view = code.updateCircle(build.length());
        // Checked only at four digits; a wrong code sets the length back to zero, so the next
        // digit starts a fresh try.
        if (build.length() == 4) {
            if (Utils.checkCode(pref, build)) {
                finish();
            } else {
                view.findViewById(R.id.circels).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_circles));
                Utils.vibrate(this, 500);
                for (int id : new int[]{R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4}) {
                    ((ImageView) view.findViewById(id)).setImageResource(R.drawable.blue_circle);
                }
                build.setLength(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the lock.
    }

    /**
     * Clearing the current activity lets the screen-off listener open a lock again; while it is
     * set, no new lock starts.
     */
    @Override
    protected void onDestroy() {
        ((MyApplication) getApplication()).setCurrentActivity(null);
        super.onDestroy();
    }
}

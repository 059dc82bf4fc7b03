/*
 * Robolectric tests for PasscodeActivity. The pager opens on page 1, which shows the date and a
 * clock in a non-default typeface. Back and a wrong code both leave the lock open, and the stored
 * code finishes it. With no stored code, page 0 holds a BlankFragment, and moving there finishes
 * the activity.
 */
package com.symedex.girl;

import android.graphics.Typeface;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.lockcoc.Phone;
import com.symedex.girl.activities.PasscodeActivity;
import com.symedex.girl.controllers.LockScreenPagerAdapter;
import com.symedex.girl.fragments.BlankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(GirlRunner.class)
public class LockTest {

    @Test
    public void clockPageComesFirst() {
        Phone.storeCode("1357");
        // The time is read before and after setup, and the clock may show either one. If setup
        // crosses a minute, say 09:59 to 10:00, the test still passes.
        String before = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        PasscodeActivity lock = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        // Page 1 is the clock page; page 0 is the page the last test swipes to.
        assertEquals(1, lock.lockScreenPager.getCurrentItem());
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date()),
                ((TextView) lock.findViewById(R.id.date)).getText().toString());
        TextView clock = lock.findViewById(R.id.clock);
        String after = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        assertTrue(List.of(before, after).contains(clock.getText().toString()));
        assertNotEquals(Typeface.DEFAULT, clock.getTypeface());
    }

    @Test
    public void storedCodeUnlocks() {
        Phone.storeCode("1357");
        PasscodeActivity lock = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        lock.onBackPressed();
        assertFalse("back leaves the lock open", lock.isFinishing());

        // "1375" has the right digits in the wrong order, so the activity stays open and vibrates
        // for 500 ms. The fourth circle then shows blue_circle.
        Phone.type(lock.lockScreenPager, "1375");
        assertFalse(lock.isFinishing());
        assertEquals(500, shadowOf(lock.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(R.drawable.blue_circle, shadowOf(((ImageView) lock.findViewById(R.id.circle4)).getDrawable()).getCreatedFromResId());

        Phone.type(lock.lockScreenPager, "1357");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void withoutACodeSwipingToTheBlankPageUnlocks() {
        PasscodeActivity lock = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        // The adapter's fragments list is read directly to confirm that page 0 is a BlankFragment.
        assertTrue(((LockScreenPagerAdapter) lock.lockScreenPager.getAdapter()).fragments.get(0) instanceof BlankFragment);
        assertFalse(lock.isFinishing());
        // Without a stored code, simply moving to page 0 finishes the lock.
        lock.lockScreenPager.setCurrentItem(0);
        assertTrue(lock.isFinishing());
    }
}

/*
 * Takes digits from a keypad grid of twelve cells and fills one of four circle images for each
 * digit entered. Once four digits are in, it writes the code to the default shared preferences
 * under the lock-password key and finishes. The activity registers itself with the application on
 * create and clears that reference on destroy, so the application holds it only while it exists.
 */
package com.rentera.lockcoc.activities;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.rentera.lockcoc.R;
import com.rentera.lockcoc.controllers.numberAdapter;
import com.rentera.lockcoc.system.MyApplication;

/**
 * Sets the four-digit lock code with the keypad; the code is saved and the screen closes at the
 * fourth digit.
 */
public class ChangePasswordActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Indexed by build.length() - 1, so the first digit fills circle1 and the fourth fills
     * circle4.
     */
    private static final int[] CIRCLES = {R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4};

    /**
     * Holds the digits typed so far as characters, and its length picks which circle changes.
     */
    private StringBuilder build = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        GridView numbers = (GridView) findViewById(R.id.numbers);
        // Converts 64 density-independent pixels to pixels, so on a screen with density 2.0 each
        // keypad row is 128 px tall.
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        numbers.setAdapter(new numberAdapter(this, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height)));
        numbers.setOnItemClickListener(this);
        ((MyApplication) getApplication()).setChangePasswordActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells 0 to 8 are the digits 1 to 9, 9 is blank, 10 is the digit 0 and 11 deletes.
        if (position == 11) {
            // Delete on an empty entry does nothing, which also keeps the circle index from
            // becoming -1.
            if (build.length() > 0) {
                ((ImageView) findViewById(CIRCLES[build.length() - 1])).setImageResource(R.drawable.blue_circle);
                // The circle is emptied before the character is removed because its index comes
                // from the length before deletion: with "25" typed, circle2 is cleared and "2"
                // remains.
                build.deleteCharAt(build.length() - 1);
            }
        } else if (position != 9) {
            // Appends an int, so cell 10 adds the character '0' and cell 1 adds '2'.
            build.append(position == 10 ? 0 : position + 1);
            ((ImageView) findViewById(CIRCLES[build.length() - 1])).setImageResource(R.drawable.blue_circle_full);
            if (build.length() == 4) {
                // apply() writes in the background, and the stored string is the four digits in
                // order, for example "2503".
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString(PrefsActivity.KEY_LOCK_SCREEN_PASSWORD, build.toString()).apply();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ((MyApplication) getApplication()).setChangePasswordActivity(null);
        super.onDestroy();
    }
}

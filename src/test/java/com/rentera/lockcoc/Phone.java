package com.rentera.lockcoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.rentera.lockcoc.activities.PrefsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does with either app: start it from the home screen, tap settings, type codes.
 */
public class Phone {

    /**
     * Starts the app as the home screen would: its MAIN/LAUNCHER activity, resolved through the
     * PackageManager, launched, and its window saved as target/PACKAGE.png.
     */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when no activity declares MAIN/LAUNCHER, which then fails on the next line.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        // Runs posted work so the window is laid out and has a size before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height; both callers run in SettingsTest with
        // native graphics.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + app.getPackageName() + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    public static void storeCode(String code) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(PrefsActivity.KEY_LOCK_SCREEN_PASSWORD, code).commit();
    }

    public static List<String> titles(PreferenceActivity prefs) {
        List<String> titles = new ArrayList<>();
        PreferenceGroup group = (PreferenceGroup) prefs.findPreference(PrefsActivity.KEY_SETTINGS_GROUP);
        // Only direct children of the settings group, in list order.
        for (int i = 0; i < group.getPreferenceCount(); i++) titles.add(group.getPreference(i).getTitle().toString());
        return titles;
    }

    /** Taps the preference's row in the settings list. */
    public static void tap(PreferenceActivity prefs, String key) {
        ListView list = prefs.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks every row with that key; an unknown key clicks nothing and does not fail.
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) list.performItemClick(null, i, 0);
        }
    }

    /** Presses the digit keys, found by their tags, below the given view. */
    public static void type(View keys, String code) {
        // Tags are one-character strings; a missing key gives null and a NullPointerException.
        for (char digit : code.toCharArray()) keys.findViewWithTag(String.valueOf(digit)).performClick();
    }
}

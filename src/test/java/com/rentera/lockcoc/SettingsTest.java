package com.rentera.lockcoc;

import android.app.Activity;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void start() throws Exception {
        Activity prefs = Launcher.launch();
        assertEquals("com.rentera.lockcoc.activities.PrefsActivity", prefs.getClass().getName());
        assertNotNull(((PreferenceActivity) prefs).findPreference("lockScreenEnabled"));
    }
}

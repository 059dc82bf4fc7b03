/*
 * A Robolectric runner that copies the default build-system properties and then overrides the
 * manifest path, resource apk and package name, so tests run against those files.
 */
package com.symedex.girl;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

/**
 * Runs a test on girl's manifest and resources apk instead of lockcoc's (test_config.properties).
 */
public class GirlRunner extends RobolectricTestRunner {

    public GirlRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        // The defaults are copied first so the three setProperty calls that follow replace just
        // those keys.
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_merged_manifest", "src/main/girl/AndroidManifest.xml");
        properties.setProperty("android_resource_apk", "target/girl.ap_");
        properties.setProperty("android_custom_package", "com.symedex.girl");
        return properties;
    }
}

package com.seltetix.saiche;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.facebook.soloader.SoLoader;

/**
 * The host's part: what a device does before the app runs. Robolectric has no native library
 * folder, and its package has no signing certificate, which a device always gives.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature(getPackageName().getBytes())};
    }
}

package com.app.EdugorillaTest1.Application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of AppController (its "Test" prefix rule). Android creates the manifest's content
 * providers (Facebook's FacebookInitProvider among them) before Application.onCreate; Robolectric does not, so this
 * creates them first and then runs the app's own onCreate unchanged. Robolectric's spinner calls its listener inside
 * setSelection, a device after the next layout: the property below asks for the device's way.
 */
public class TestAppController extends AppController {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // WorkManager keeps its instance in statics that outlive the previous test's application
            for (String f : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(f);
                field.setAccessible(true);
                // Cleared before the providers and AppController.onCreate run, either of which may
                // initialize WorkManager again.
                field.set(null, null);
            }
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // providers is null when the manifest declares none.
            if (providers != null) for (ProviderInfo p : providers)
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        } catch (Exception e) {
            // Fails application start-up at once, so the test stops here.
            throw new IllegalStateException(e);
        }
        // Runs after the providers exist, as on a device.
        super.onCreate();
    }
}

package com.app.EdugorillaTest1.Application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric runs this in place of AppController (its "Test" prefix rule). Android creates the manifest's content
 * providers (Facebook's FacebookInitProvider among them) before Application.onCreate; Robolectric does not, so this
 * creates them first and then runs the app's own onCreate unchanged.
 */
public class TestAppController extends AppController {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) for (ProviderInfo p : providers)
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

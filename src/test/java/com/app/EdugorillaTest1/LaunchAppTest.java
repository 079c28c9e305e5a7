/*
 * Launches the app as the launcher would on a fresh install. The test resolves the LAUNCHER intent
 * from the package manager, builds that activity and checks that it forwards to LanguageActivity.
 * It then draws the language screen into a bitmap and writes it as a PNG. Native graphics mode
 * makes draw() paint real pixels into the bitmap.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.app.EdugorillaTest1.Views.LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a new user would: the manifest's LAUNCHER activity on a fresh install, then the screen it
 * routes to, and saves a screenshot of it in target/screenshots/launcher.png (the README's start command).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest extends AppTest {

    @Test
    public void freshInstallOpensLanguageChoice() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Null when no activity in the manifest handles MAIN with the LAUNCHER category, which the
        // next assertion reports by name.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no LAUNCHER activity in manifest", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(cls, launch).setup().get();
        settle();
        // With no saved choices, the launcher's first step is to start the language screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());

        Activity shown = Robolectric.buildActivity(LanguageActivity.class, next).setup().visible().get();
        settle();
        View root = shown.getWindow().getDecorView();
        // The size comes from the visible window's layout. A view never made visible would have
        // zero width, and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        // Creates target/screenshots relative to the working directory so the first run can write
        // the file.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 is ignored. compress returns false
            // if encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}

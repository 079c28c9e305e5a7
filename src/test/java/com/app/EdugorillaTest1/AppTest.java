package com.app.EdugorillaTest1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.EdugorillaTest1.Retrofit.ApiClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import server.EduServer;

/**
 * Base of the job tests: the backend replacement runs in-process on the port of R.string.BASE_URL, and
 * {@link #settle()} lets the app's real Retrofit calls reach it and their callbacks run on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static EduServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // a server left by another sandbox's copy of this class still holds the port
            Object old = System.getProperties().get("eduserver.stop");
            if (old instanceof Runnable) ((Runnable) old).run();
            server = EduServer.start(8765);
            EduServer started = server;
            System.getProperties().put("eduserver.stop", (Runnable) started::stop);
        }
    }

    /** Waits until no call is running and the main looper has run everything that is due. */
    protected static void settle() {
        OkHttpClient[] clients = {
                (OkHttpClient) ApiClient.getInstance().getClient(false).callFactory(),
                (OkHttpClient) ApiClient.getInstance().getClient(true).callFactory()};
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int busy = 0;
            for (OkHttpClient c : clients) busy += c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount();
            if (busy == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (clients[0].dispatcher().runningCallsCount() + clients[1].dispatcher().runningCallsCount() == 0) return;
            }
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }
}

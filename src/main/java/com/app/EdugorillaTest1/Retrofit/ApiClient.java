package com.app.EdugorillaTest1.Retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;

/*
 Retrofit factory of the app: every call goes to R.string.BASE_URL and carries the stored login session.
 getClient(true) gives the client with an HTTP cache (used for the catalogue and list GETs), getClient(false) the plain one.
*/
public class ApiClient {

    private static ApiClient instance;
    private Context builtFor;
    private Retrofit retrofit, cachedRetrofit;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public synchronized Retrofit getClient(boolean cached) {
        Context context = AppController.context;
        if (retrofit == null || builtFor != context) {
            builtFor = context;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // the session issued at log-in (header X-Device-Logged-In-Auth), sent back on every call
                        String cookie = Prefs.getString("cookie", "");
                        Request request = chain.request();
                        if (cookie != null && !cookie.isEmpty()) {
                            Request.Builder builder = request.newBuilder();
                            if (request.header("Cookie") == null) builder.header("Cookie", cookie);
                            if (request.header("X-Device-Logged-In-Auth") == null) builder.header("X-Device-Logged-In-Auth", cookie);
                            request = builder.build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            String baseUrl = context.getString(R.string.BASE_URL);
            retrofit = build(baseUrl, client);
            cachedRetrofit = build(baseUrl, client.newBuilder()
                    .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024))
                    .build());
        }
        return cached ? cachedRetrofit : retrofit;
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                // callbacks on the main thread, as Retrofit does by itself on Dalvik/ART
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    // Parses the server's envelope {status, code, msg, result: {data}}; an empty or unreadable body gives status false
    public static Response getResponseModal(String body) {
        try {
            Response response = new Gson().fromJson(body, Response.class);
            if (response != null) {
                return response;
            }
        } catch (Exception e) {
            Timber.e(e, "unreadable response: %s", body);
        }
        return new Response();
    }
}

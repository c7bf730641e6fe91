package com.briritor.allvideostatusdownloader.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: its one instance, the network check and the rate-dialog state that the screens
 * share.
 */
public class App extends Application {
    public static final String TAG = "App";
    public static App instance;
    /** Stars last picked on the rate dialog. */
    public static int rating;
    /** Set when the rate dialog was cancelled in this process. */
    public static boolean rateDismissed;
    /** Even values let the rate dialog show after a save. */
    public static int counter;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (App.class) {
            instance = this;
        }
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /** True when a network is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}

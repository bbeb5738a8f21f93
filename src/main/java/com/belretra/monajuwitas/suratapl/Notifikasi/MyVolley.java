/*
 * Keeps one Volley RequestQueue for the whole process. It is created lazily on the first
 * getInstance call and reused for every request added afterwards.
 */
package com.belretra.monajuwitas.suratapl.Notifikasi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the request queue of the push sender, created once.
 */
public class MyVolley {
    private static MyVolley mInstance;
    private RequestQueue mRequestQueue;

    private MyVolley(Context context) {
        // Holds the application context rather than the caller's, so the queue does not keep an
        // activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized makes simultaneous first calls create a single instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized MyVolley getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyVolley(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}

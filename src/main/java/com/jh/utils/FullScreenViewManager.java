/*
 * Covers the activity's content view with a blank full-screen View that takes every touch; the
 * first touch-down removes it and calls the CloseListener. The instance is rebuilt whenever a
 * different Context is passed.
 */
package com.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays a full-screen view over the activity while a full-screen ad plays; a touch on it removes it
 * and closes the ad.
 */
public class FullScreenViewManager {

    private static FullScreenViewManager instance;
    private final Context context;

    private FullScreenViewManager(Context context) {
        this.context = context;
    }

    public static synchronized FullScreenViewManager getInstance(Context context) {
        // Compares by identity, so each new activity gets its own manager; the context must be an
        // Activity, since addFullScreenView casts it.
        if (instance == null || instance.context != context) {
            instance = new FullScreenViewManager(context);
        }
        return instance;
    }

    public interface CloseListener {
        void onTouchCloseAd();
    }

    public void addFullScreenView(final CloseListener listener) {
        final ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        final View overlay = new View(context);
        overlay.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                content.removeView(overlay);
                listener.onTouchCloseAd();
            }
            // Returning true consumes every touch, so nothing under the overlay receives one.
            return true;
        });
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

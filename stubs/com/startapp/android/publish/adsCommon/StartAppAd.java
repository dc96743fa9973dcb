/*
 * Stand-in for the StartApp ad SDK's StartAppAd (an ad service, not rebuilt here): an ad can be shown only
 * after loadAd; a shown video ad ends at once, so its video listener fires; an ad that was not loaded
 * reports adNotDisplayed.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.VideoListener;

public class StartAppAd extends Ad {
    static final String TAG = "StartApp";

    private VideoListener videoListener;

    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static boolean onBackPressed(Activity activity) {
        Log.i(TAG, "back pressed");
        return false;
    }

    public boolean loadAd(AdMode mode) {
        loaded = true;
        return true;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return false;
        }
        loaded = false;
        Log.i(TAG, "ad shown");
        // All callbacks fire at once inside showAd in this stub, and every shown ad counts as a
        // completed video; the SDK reports these later.
        listener.adDisplayed(this);
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        listener.adHidden(this);
        return true;
    }
}

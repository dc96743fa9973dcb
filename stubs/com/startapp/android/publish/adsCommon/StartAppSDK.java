/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): initialisation and consent are only
 * logged.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        // Only logs here; the SDK's init sets up ad serving.
        Log.i(StartAppAd.TAG, "init " + appId);
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i(StartAppAd.TAG, "consent " + consentType + "=" + enabled);
    }
}

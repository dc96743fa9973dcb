/*
 * Stand-in for the StartApp ad SDK's video callback: called when a video ad has been watched to the end.
 */
package com.startapp.android.publish.adsCommon.adListeners;

public interface VideoListener {
    void onVideoCompleted();
}

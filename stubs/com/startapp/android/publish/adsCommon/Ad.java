/*
 * Stand-in for the StartApp ad SDK's Ad: whether the ad has been loaded.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected boolean loaded;
}

/*
 * Implements every Activity lifecycle callback as a no-op, so a class can delegate the interface
 * to an instance and override only the callbacks it needs, as EasyMusicApplication does for
 * started and resumed.
 */
package ru.obmetec.easymusic

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}

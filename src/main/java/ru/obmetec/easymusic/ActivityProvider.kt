/*
 * Names a no-argument function returning an Activity, so a scope can resolve it by type.
 */
package ru.obmetec.easymusic

import android.app.Activity

interface ActivityProvider : () -> Activity

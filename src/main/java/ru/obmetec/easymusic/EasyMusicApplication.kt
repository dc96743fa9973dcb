/*
 * In the main process only, starts Koin with the app module, registers itself for activity
 * callbacks, activates Yandex Metrica and binds the audio service. As ActivityProvider, it records
 * the latest started or resumed Activity and returns it from invoke; other callbacks are no-ops
 * through the delegated adapter.
 */
package ru.obmetec.easymusic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDexApplication
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import ru.obmetec.easymusic.common.processName
import ru.obmetec.easymusic.di.AppModuleHolder
import ru.obmetec.easymusic.services.audio.AudioService
import ru.obmetec.easymusic.services.audio.AudioServiceConnection

class EasyMusicApplication : MultiDexApplication(),
    Application.ActivityLifecycleCallbacks by ActivityLifecycleAdapter(), ActivityProvider {

    /**
     * Unset until the first start or resume; calling invoke before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    /**
     * Resolved lazily through Koin, so it must not be read before startKoin runs in onCreate.
     */
    private val audioServiceConnection: AudioServiceConnection by inject()

    override fun onCreate() {

        // Only the main process initializes the app
        if (processName() != packageName) {
            // Other processes run only the base setup: no Koin, callbacks, metrics or service
            // binding.
            super.onCreate()
            return
        }

        startKoin {
            androidLogger()
            androidContext(this@EasyMusicApplication)

            modules(AppModuleHolder.module)
        }
        registerActivityLifecycleCallbacks(this)

        super.onCreate()

        val config = YandexMetricaConfig.newConfigBuilder(
            "YOUR_APPMETRICA_API_KEY"
        ).build()

        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        bindService(
            Intent(this, AudioService::class.java),
            audioServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun invoke(): Activity = activity

    override fun onActivityStarted(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }
}

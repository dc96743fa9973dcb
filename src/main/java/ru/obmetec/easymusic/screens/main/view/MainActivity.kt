/*
 * Hosts the main screen: onCreate inflates the data-bound layout, binds it to the player view
 * model and links the bottom navigation to the navigation host fragment. Each onStart reports the
 * app start with the purchase state, initialises ads and adds the banner subscription to
 * disposables, which onDestroy disposes. Activity results go to billing first, permission results
 * go to the permission manager, and back presses reach the ad manager before the default handling.
 */
package ru.obmetec.easymusic.screens.main.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.common.PermissionManager
import ru.obmetec.easymusic.databinding.ActivityMainBinding
import ru.obmetec.easymusic.screens.player.PlayerViewModel
import ru.obmetec.easymusic.ads.AdManager
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.billing.BillingApi

class MainActivity : AppCompatActivity() {

    private val viewModel: PlayerViewModel by viewModel()
    private val billingService: BillingApi by inject()
    private val permissionDelegate: PermissionManager by inject()
    private val adManager: AdManager by inject()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // Ads are initialised before the banner is requested, and the banner container already
        // exists because onCreate's setContentView runs before onStart.
        Analytics.trackAppStart(billingService.isPurchased())
        adManager.initAds()
        val banner = findViewById<FrameLayout>(R.id.ad_banner)
        disposables.add(adManager
                .showBanner(banner)
                .subscribe(NoOpAction, AdErrorLogger))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Billing sees the result first, and the default handling runs only when it returns false.
        if (!billingService.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionDelegate.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        adManager.handleBackPress()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.apply {
            // Without a lifecycle owner, LiveData used in the layout bindings would not update the
            // views.
            setLifecycleOwner(this@MainActivity)
            setViewModel(viewModel)
        }
        val navView: BottomNavigationView = findViewById(R.id.navigation)
        val navController = (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController
        NavigationUI.setupWithNavController(navView, navController)
    }
}

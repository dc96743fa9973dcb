package ru.obmetec.easymusic.screens.main.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import b.n.b.c_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import d.a.b.b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.ViewIds
import ru.obmetec.easymusic.common.PermissionsDelegate
import ru.obmetec.easymusic.databinding.ActivityMainBinding
import ru.obmetec.easymusic.screens.main.viewmodel.MainActivityViewModel
import ru.obmetec.easymusic.ads.AdManager
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.services.billing.BillingService

class MainActivity : AppCompatActivity() {

    private val viewModel: MainActivityViewModel by viewModel()
    private val billingService: BillingService by inject()
    private val permissionDelegate: PermissionsDelegate by inject()
    private val adManager: AdManager by inject()
    private val disposables: b_2 = b_2()

    /**
     * Ads are set up and the banner requested on every start, and each banner subscription joins
     * disposables.
     */
    override fun onStart() {
        super.onStart()
        Analytics.trackAppStart(billingService.isPurchased)
        adManager.initAds()
        val banner = findViewById<FrameLayout>(ViewIds.ad_banner)
        // The spread array passes the single subscription through the vararg parameter.
        disposables.a(*arrayOf(adManager
                .showBanner(banner)
                .a(NoOpAction, AdErrorLogger)))
    }

    override fun onDestroy() {
        disposables.c()
        super.onDestroy()
    }

    /**
     * Billing gets the result first. The default handling runs only when billing returns false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!billingService.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionDelegate.onPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * The ad manager sees every back press before the default handling, which may finish the
     * activity.
     */
    override fun onBackPressed() {
        adManager.handleBackPress()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.apply {
            // A lifecycle owner is needed for LiveData bound in the layout to update the views.
            setLifecycleOwner(this@MainActivity)
            vm = viewModel
        }
        val navView: BottomNavigationView = findViewById(ViewIds.navigation)
        // The fragment under navigation_fragment must be a NavHostFragment. If it is another type
        // or missing, the cast throws.
        val navController = (supportFragmentManager.findFragmentById(ViewIds.navigation_fragment) as NavHostFragment).ra()
        c_2.a(navView, navController)
    }
}

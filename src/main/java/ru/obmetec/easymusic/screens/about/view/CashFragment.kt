/*
 * Hosts the subscription screen. The view is inflated from fragment_cash and bound to a
 * Koin-provided SubscriptionViewModel, and an analytics event is sent each time the fragment
 * attaches to its host.
 */
package ru.obmetec.easymusic.screens.about.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.databinding.FragmentCashBinding
import ru.obmetec.easymusic.screens.about.viewmodel.SubscriptionViewModel

class CashFragment : Fragment() {

    private val viewModel: SubscriptionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_cash, container, false)
        FragmentCashBinding.bind(view).apply {
            setViewModel(this@CashFragment.viewModel)
            // Setting the fragment as lifecycle owner lets any LiveData the layout reads, such as
            // purchased or statusText, update the bound views.
            lifecycleOwner = this@CashFragment
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Analytics.trackAboutOpened()
    }

}

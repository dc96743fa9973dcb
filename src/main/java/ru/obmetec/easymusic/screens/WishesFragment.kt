/*
 * Shows a static screen: it only inflates the fragment_wishes layout into the container, without
 * attaching it, and binds no data or listeners.
 */
package ru.obmetec.easymusic.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.obmetec.easymusic.R

class WishesFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wishes, container, false)
    }

}

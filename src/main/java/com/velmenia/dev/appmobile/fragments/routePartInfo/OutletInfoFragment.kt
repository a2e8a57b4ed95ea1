/*
 * Adds an outlet-specific action to the shared route-part panel: it reveals the extra button and,
 * on tap, builds a LapOutletDialog for this outlet, stores it on the host NavigationActivity and
 * shows it there.
 */
package com.velmenia.dev.appmobile.fragments.routePartInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmenia.dev.appmobile.dialogs.LapOutletDialog
import com.velmenia.dev.appmobile.models.outlet.NaviOutlet

class OutletInfoFragment : RoutePartInfoFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class fills showMoreButton while building the view, so the button can only be
        // configured after this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showMoreButton?.visibility = View.VISIBLE
        showMoreButton?.setOnClickListener {
            navigationActivity?.lapOutletDialog =
                navigationActivity?.let { it1 ->
                    LapOutletDialog.getInstance(
                        it1, routePart as NaviOutlet)
                }
            val manager = navigationActivity?.supportFragmentManager
            navigationActivity?.lapOutletDialog?.show(
                manager!!,
                "LapOutletDialog"
            )
        }
        return view
    }
}

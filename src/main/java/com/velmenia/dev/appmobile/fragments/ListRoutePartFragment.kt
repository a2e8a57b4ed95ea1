/*
 * Lists the route parts of the current round in a RecyclerView. It takes the round, the click
 * listener and the part on display from the host activity, which must be a NavigationActivity
 * implementing the adapter's click listener, or the casts throw. onCreateView builds the adapter,
 * scrolls to the displayed part and registers a round update listener that turns MOVE, REMOVE and
 * INSERT events into adapter notifications. Afterwards the activity pushes a new displayed part
 * through onRoutePartDisplayChanged.
 */
package com.velmenia.dev.appmobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.adapters.NavigationRoutePartListAdapter
import com.velmenia.dev.appmobile.databinding.FragmentRoutePartNavigationBinding
import com.velmenia.dev.appmobile.dialogs.RouteStateDialog
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.round.NaviRoundWrapper
import com.velmenia.dev.appmobile.utils.ExtArrayList

class ListRoutePartFragment : Fragment() {
    private lateinit var binding: FragmentRoutePartNavigationBinding
    var round: NaviRoundWrapper? = null // the current round
    var routePartOnDisplay: NaviRoutePart? = null
    var navigationRoutePartListAdapter: NavigationRoutePartListAdapter? = null
    var listener: NavigationRoutePartListAdapter.OnRoutePartClickedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoutePartNavigationBinding.inflate(inflater)
        val navigationActivity = requireActivity() as NavigationActivity
        round = navigationActivity.naviRoundWrapper
        listener = navigationActivity as NavigationRoutePartListAdapter.OnRoutePartClickedListener
        // Read once when the view is created; later changes arrive through
        // onRoutePartDisplayChanged.
        routePartOnDisplay = navigationActivity.getRoutePartOnDisplay()

        binding.roundLabel.text = round?.label

        /*----------------------------- init and setup adapter and its listener */
        navigationRoutePartListAdapter = NavigationRoutePartListAdapter(ExtArrayList(round?.routeParts),routePartOnDisplay,
            listener, requireActivity())
        /* Setup the listener for calling back RouteStateDialog */
        navigationRoutePartListAdapter!!.setCallback {
            // Each adapter callback builds a RouteStateDialog for the value it passes and shows it
            // on the activity's fragment manager under a fixed tag.
            val routStateDialog = RouteStateDialog.getInstance(it)
            routStateDialog.show(navigationActivity.supportFragmentManager, "RouteStateDialog")
        }
        binding.recyclerviewPoiListSelectFragment.adapter = navigationRoutePartListAdapter
        binding.recyclerviewPoiListSelectFragment.layoutManager = LinearLayoutManager(binding.recyclerviewPoiListSelectFragment.context)

        /*----------------------------------------- scroll to the current display RoutePart */
        if (routePartOnDisplay != null) {
            val layoutManager = binding.recyclerviewPoiListSelectFragment.layoutManager
            // Falls back to position 0 only when the round or its parts list is null.
            layoutManager?.smoothScrollToPosition(
                binding.recyclerviewPoiListSelectFragment, RecyclerView.State(),
                round?.routeParts?.indexOf(routePartOnDisplay) ?: 0
            );
        }

        /*--------------------------------------------- add callback to round update */
        round?.setRouteUpdateListener { type, _, position, toPosition ->
            if(binding.recyclerviewPoiListSelectFragment.adapter==null)
                // Ignores round events while the RecyclerView has no adapter.
                return@setRouteUpdateListener
            // The positions are force-unwrapped, so the round must supply both for MOVE and
            // position for REMOVE and INSERT; other types do nothing.
            when(type){
                NaviRoundWrapper.UpdateType.MOVE ->
                    binding.recyclerviewPoiListSelectFragment.adapter?.notifyItemMoved(position!!, toPosition!!)
                NaviRoundWrapper.UpdateType.REMOVE ->
                    binding.recyclerviewPoiListSelectFragment.adapter?.notifyItemRemoved(position!!)
                NaviRoundWrapper.UpdateType.INSERT -> {
                    // Unlike MOVE and REMOVE, INSERT first gives the adapter a new ExtArrayList
                    // built from the round's current parts, so the new item is in its list before
                    // the insert is reported.
                    navigationRoutePartListAdapter?.updateList(ExtArrayList(round?.routeParts))
                    binding.recyclerviewPoiListSelectFragment.adapter = navigationRoutePartListAdapter
                    binding.recyclerviewPoiListSelectFragment.adapter?.notifyItemInserted(position!!)
                }
                else -> {}
            }
        }
        return binding.root
    }

    /* change the current display route part and notify the adapter the changes */
    fun onRoutePartDisplayChanged(routePart: NaviRoutePart?) {
        // The fragment keeps its own field in step with the value passed to the adapter.
        routePartOnDisplay = routePart
        // If this is called before onCreateView has built the adapter, only the field changes.
        navigationRoutePartListAdapter?.onRoutePartDisplayChanged(routePart)
    }
}

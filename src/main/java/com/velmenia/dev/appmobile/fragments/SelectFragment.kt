/*
 * Shows a searchable list of either rounds or vehicles, chosen by selectType, and sends item
 * actions to the hosting SelectActivity. A companion factory sets the mode and data, then
 * onCreateView attaches the matching adapter and wires the search bar. Round queries are filtered
 * here and pushed straight into the adapter. Vehicle queries go through the view model, whose
 * LiveData results replace the adapter's list. In vehicle mode the fragment also watches the
 * planned vehicle to highlight it and scroll to it.
 */
package com.velmenia.dev.appmobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.SelectActivity
import com.velmenia.dev.appmobile.adapters.SelectRecyclerViewAdapter
import com.velmenia.dev.appmobile.data.database.entities.Vehicle
import com.velmenia.dev.appmobile.extensions.subscribeView
import com.velmenia.dev.appmobile.models.round.ApiRound
import com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel
import java.util.Locale

class SelectFragment: Fragment() {

    var selectType: Int = 0 // default at 0 --> 0 for round, 1 for vehicle

    /**
     * Only the array matching selectType is read, and the companion factories set it before the
     * fragment is shown.
     */
    var rounds: Array<ApiRound>? = null
    var vehicles: Array<Vehicle>? = null

    var listener: SelectRecyclerViewAdapter.ActionItemListener? = null

    /**
     * Used only in vehicle mode; when null, vehicle search and planned-vehicle highlighting do
     * nothing.
     */
    var viewModel: SelectActivityViewModel? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select, container, false)
        val activity = (requireActivity() as SelectActivity)
        val adapter: SelectRecyclerViewAdapter?

        listener = activity

        // Config recyclerView
        val recyclerView = view.findViewById<RecyclerView>(R.id.selectRecyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // Config listener in search bar
        val searchBar = view.findViewById<SearchView>(R.id.searchBar)
        searchBar!!.setOnQueryTextListener(object: SearchView.OnQueryTextListener {

            override fun onQueryTextChange(string: String): Boolean {
                // The listener is registered before an adapter is attached, so a missing adapter
                // ends the call without filtering.
                val tmpAdapter = recyclerView.adapter as SelectRecyclerViewAdapter? ?: return true

                when (selectType) {
                    // Rounds are filtered synchronously in memory, while vehicles are filtered
                    // through the view model and applied when its LiveData emits.
                    0 -> tmpAdapter.replaceAllRounds(filterRounds(string))
                    1 -> filterVehicles(string, tmpAdapter)
                    else -> throw IllegalStateException("Unexpected selectType value: $selectType")
                }

                recyclerView.verticalScrollbarPosition = 0

                return true
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false
            }
        })

        when (selectType) {
            0 -> recyclerView.adapter = SelectRecyclerViewAdapter.forRound(rounds, listener as SelectActivity)
            1 -> {
                recyclerView.adapter = SelectRecyclerViewAdapter.forVehicle(vehicles, listener as SelectActivity)

                adapter = recyclerView.adapter as? SelectRecyclerViewAdapter
                viewModel?.getCurrentVehiclePlanified()?.subscribeView(requireActivity() as AppCompatActivity) {
                    it ?: return@subscribeView

                    // Falls back to -1 when the adapter is missing or no position comes back for
                    // the vehicle id.
                    val position = adapter?.getPositionByIdVehicle(it.id) ?: -1
                    adapter?.updateSelectedVehicleIndex(position)
                    recyclerView.smoothScrollToPosition(position)
                }
            }
            else -> throw IllegalStateException("Unexpected selectType value: $selectType")
        }

        return view
    }

    /**
     * An empty query returns the unfiltered array, including "Navigation Simple" rounds. Otherwise
     * the match is a case-insensitive substring test, with a case-sensitive exclusion. For
     * example, query "Nord" keeps "Route Nord A" but drops "Navigation Simple Nord". A non-empty
     * query with null rounds returns null.
     */
    fun filterRounds(textQuery: String): Array<ApiRound>? {
        val lowercaseQuery = textQuery.lowercase(Locale.getDefault())

        if(lowercaseQuery.isNotEmpty()) {
            rounds?.let {
                val tmp = mutableListOf<ApiRound>()
                rounds?.forEach { round ->
                    if (round.label.lowercase(Locale.getDefault())
                                    .contains(lowercaseQuery) && !round.label.contains("Navigation Simple")) {

                        tmp.add(round)
                    }
                }

                return tmp.toTypedArray()
            }
            return null
        }

        return rounds
    }

    /**
     * Lowercases the query and asks the view model to load matching vehicles, then observes its
     * vehicles LiveData with this fragment as lifecycle owner. The adapter's second argument is
     * true only when the raw query is empty.
     */
    fun filterVehicles(textQuery: String, adapter: SelectRecyclerViewAdapter) {
        val lowercaseQuery = textQuery.lowercase(Locale.getDefault())

        viewModel?.let { viewModel ->
            viewModel.getAllVehiclesByValue(lowercaseQuery)
            viewModel.vehicles.observe(
                    this,
                    { vehicles -> adapter.replaceAllVehicles(vehicles.toTypedArray(), textQuery == "")}
            )
        }
    }

    /**
     * Factories write the mode and data into fields that onCreateView reads later.
     */
    companion object {
        fun getRoundInstance(rounds: Array<ApiRound>): SelectFragment {
            val selectFragment = SelectFragment()
            selectFragment.selectType = 0
            selectFragment.rounds = rounds

            return selectFragment
        }

        /**
         * Both vehicles and viewModel may be null, which gives the adapter a null list and
         * disables view-model-driven behaviour.
         */
        fun getVehicleInstance(vehicles: Array<Vehicle>?, viewModel: SelectActivityViewModel?): SelectFragment {
            val selectFragment = SelectFragment()
            selectFragment.viewModel = viewModel
            selectFragment.selectType = 1
            selectFragment.vehicles = vehicles

            return selectFragment
        }
    }
}

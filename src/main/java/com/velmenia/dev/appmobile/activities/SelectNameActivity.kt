/*
 * Shows a searchable list of drivers, lets the user pick one and then opens SelectActivity. Driver
 * data comes from the view model: remoteDrivers fills drivers and rebuilds the list on resume,
 * while search text goes through getAllDriversByValue and comes back through
 * remoteDriversSelected, which replaces the adapter contents. A null remoteDrivers value opens the
 * retry dialog; retrying clears the list and asks again, and cancelling shows whatever drivers
 * already holds. Selection events from the adapter are forwarded to the view model and toggle the
 * validate button.
 */
package com.velmenia.dev.appmobile.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.adapters.SelectNameRecyclerViewAdapter
import com.velmenia.dev.appmobile.data.database.entities.Driver
import com.velmenia.dev.appmobile.data.dto.input.ClientDto
import com.velmenia.dev.appmobile.dialogs.connectionError.AskRetryConnectionErrorDialog
import com.velmenia.dev.appmobile.listeners.RequestAskRetryDialogListener
import com.velmenia.dev.appmobile.viewModels.SelectNameActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(BaseActivity::class)
class SelectNameActivity: Hilt_SelectNameActivity(), SelectNameRecyclerViewAdapter.SelectDriverListener {

    var versionLabel: TextView? = null
    var clientNameLabel: TextView? = null
    var tabletNameLabel: TextView? = null
    var environmentLabel: TextView? = null
    /**
     * Rows handed to the adapter; replaced by each remote load and rebuilt from scratch on each
     * filter result.
     */
    var drivers: Array<Driver> = arrayOf()
    var selectedDriver: Driver? = null
    /**
     * Enabled by onDriverSelect and disabled by onDriverUnSelect.
     */
    var validateNameButton: Button? = null
    var nameSearchBar: SearchView? = null
    var selectNameRecyclerView: RecyclerView? = null
    var selectNameRecyclerViewAdapter: SelectNameRecyclerViewAdapter? = null
    var retryDialog: AskRetryConnectionErrorDialog? = null

    val viewModel : SelectNameActivityViewModel by viewModels<SelectNameActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name)

        clientNameLabel = findViewById<View>(R.id.clientName) as TextView
        tabletNameLabel = findViewById<View>(R.id.tabletName) as TextView
        versionLabel = (findViewById<View>(R.id.appVersion) as TextView).apply { text = "6.2.0.0" }
        // The environment label is only looked up and filled when the ENV string differs from the
        // prod value's name.
        if (getString(R.string.ENV) == ClientDto.Environement.prod.toString()) {
            environmentLabel?.visibility = View.GONE
        } else {
            environmentLabel = (findViewById<View>(R.id.environement) as TextView).apply { text = getString(R.string.ENV) }
        }

        validateNameButton = (findViewById<View>(R.id.validateNameButton) as Button).apply {
            setOnClickListener {
                openSelectActivity()
            }
        }
        nameSearchBar = (findViewById<View>(R.id.nameSearchBar) as SearchView).apply {
            setOnClickListener{ nameSearchBar?.onActionViewExpanded() }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already runs on every text change.
                    return false
                }
                override fun onQueryTextChange(newText: String): Boolean {
                    filterDrivers(newText, selectNameRecyclerViewAdapter)
                    return true
                }

            })
        }

        retryDialog = AskRetryConnectionErrorDialog(window.decorView).apply {
            addListener(object : RequestAskRetryDialogListener {
                override fun onAskRequestRetry() {
                    // Empties drivers without the "no name" entry; the new result arrives through
                    // the remoteDrivers observer registered in onResume.
                    initDrivers(refresh = false)
                    viewModel.refreshDrivers()
                }
                override fun onAskRequestCancel() {
                    (this@SelectNameActivity.findViewById<View>(R.id.fragmentProgressBar) as ProgressBar).visibility = View.GONE
                    // Builds the list from the current drivers, which can be empty if an earlier
                    // retry cleared it.
                    setupNameRecyclerView()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        /*
        Met à jour les informations du client depuis le serveur à chaque
        retour sur la SelectNameActivity.
         */
        viewModel.refreshRemoteClient()
    }

    /**
     * With refresh true the list restarts with a single "no name" entry; with false it stays
     * empty.
     */
    private fun initDrivers(refresh: Boolean) {
        drivers = arrayOf()
        if (!refresh) return
        drivers += Driver("", "Ne pas sélectionner de nom", "")
    }

    override fun onResume() {
        super.onResume()
        // Both observers are lifecycle-bound to this activity and keep the labels and list in step
        // with the view model.
        viewModel.getCurrentClient().observe(this) {
            clientNameLabel?.text = it?.clientName
            tabletNameLabel?.text = it?.tabletName
        }

        viewModel.refreshDrivers()
        // A non-null list replaces drivers, hides the progress bar and rebuilds the list; a null
        // one opens the retry dialog only when isForeground holds.
        viewModel.remoteDrivers.observe(this) { array ->
            if (array != null){
                drivers = array.toTypedArray()
                (findViewById<View>(R.id.fragmentProgressBar) as ProgressBar).visibility = View.GONE
                setupNameRecyclerView()
            } else if(isForeground){
                retryDialog?.show(title = "Erreur réseau.")
            }
        }
    }

    /**
     * Configure le recyclerview contenant les noms des employés.
     */
    fun setupNameRecyclerView() {
        // Each call creates a new layout manager and adapter, so the rows come only from drivers,
        // not from any earlier adapter.
        selectNameRecyclerView = findViewById<RecyclerView>(R.id.nameRecyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@SelectNameActivity)
            selectNameRecyclerViewAdapter = SelectNameRecyclerViewAdapter(this@SelectNameActivity)
            adapter = selectNameRecyclerViewAdapter
        }
        selectNameRecyclerViewAdapter?.add(drivers.toList())
    }

    fun filterDrivers(textQuery: String, selectNameRecyclerViewAdapter: SelectNameRecyclerViewAdapter?) {
        // The query is lowercased with the default locale before it reaches the view model.
        val query = textQuery.lowercase(Locale.getDefault())
        viewModel.getAllDriversByValue(query)
        // Each result rebuilds drivers: an empty query with three matches gives four rows, the "no
        // name" entry first, while the query "ma" with two matches gives two rows.
        viewModel.remoteDriversSelected.observe(this) { list ->
            // The "no name" entry is only offered when the search is empty
            initDrivers(refresh = query.isEmpty())
            list?.let {
                drivers += it
            }
            // The adapter passed in is the one held in the selectNameRecyclerViewAdapter field, so
            // the visible list is replaced.
            selectNameRecyclerViewAdapter?.replaceAll(drivers.toList())
            selectNameRecyclerView?.verticalScrollbarPosition = 0
        }
    }

    /**
     * Débute la sélection d'un programme et lance la [SelectActivity].
     */
    private fun openSelectActivity() {
        // No extras are attached; the chosen driver reaches the rest of the flow only through the
        // view model call in onDriverSelect.
        val intent = Intent(this, SelectActivity::class.java)
        startActivity(intent)
    }

    /**
     * Keeps the selection both locally and in the view model, then enables validation.
     */
    override fun onDriverSelect(selectedDriver: Driver) {
        this.selectedDriver = selectedDriver
        viewModel.onDriverSelect(selectedDriver)
        validateNameButton?.isEnabled = true
    }
    /**
     * Clears the selection in both places and disables the validate button.
     */
    override fun onDriverUnSelect() {
        selectedDriver = null
        viewModel.onDriverUnselect()
        validateNameButton?.isEnabled = false
    }
}

/*
 * Runs a two-step picker next to a map: first the user picks a round, then a vehicle, each shown
 * in a SelectFragment inside frameLayout, and the result opens NavigationActivity with the chosen
 * round. On resume it asks the view model for remote rounds and vehicles and observes their
 * LiveData once; a null result opens a retry dialog, and a list result fills the arrays and shows
 * the round list. List choices come back through the ActionItemListener callbacks, which pass each
 * choice to the view model and update the labels and buttons. A round selection waits for the view
 * model's Job and then draws a MapsRoundWrapper, which needs googleMap from onMapReady. MapView
 * lifecycle events are forwarded from the activity's own.
 */
package com.velmenia.dev.appmobile.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.adapters.SelectRecyclerViewAdapter
import com.velmenia.dev.appmobile.data.database.entities.Vehicle
import com.velmenia.dev.appmobile.dialogs.InfoRoundDialog
import com.velmenia.dev.appmobile.dialogs.connectionError.AskRetryConnectionErrorDialog
import com.velmenia.dev.appmobile.fragments.SelectFragment
import com.velmenia.dev.appmobile.listeners.RequestAskRetryDialogListener
import com.velmenia.dev.appmobile.models.round.ApiRound
import com.velmenia.dev.appmobile.models.round.ApiRoundNull
import com.velmenia.dev.appmobile.models.round.MapsRoundWrapper
import com.velmenia.dev.appmobile.utils.DataConstants
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.utils.ScreenSizeUtil
import com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job

/**
 * Extends Hilt_SelectActivity as the Hilt entry point and registers itself as both the list item
 * listener and the map-ready callback, so the fragments and getMapAsync call back into this
 * instance.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SelectActivity : Hilt_SelectActivity(), SelectRecyclerViewAdapter.ActionItemListener, OnMapReadyCallback {

    //UI
    var layoutSelectActivity: ConstraintLayout? = null
    var selectListTitle: TextView? = null
    var validateSelectionButton: Button? = null
    var selectedRoundTextView: TextView? = null
    var selectedVehicleTextView: TextView? = null
    var backButton: ImageButton? = null
    var startRoundButton: Button? = null
    var infoRoundDialog: InfoRoundDialog? = null
    var mapView: MapView? = null
    var retryDialog: AskRetryConnectionErrorDialog? = null

    //Map
    var googleMap: GoogleMap? = null
    /**
     * Set by the map-loaded callback in onMapReady; until then a selected round's wrapper is
     * created but not drawn or zoomed.
     */
    var isMapLoaded = false

    //Data
    private var rounds = arrayOf<ApiRound>(ApiRoundNull())
    /**
     * Starts empty, while rounds starts with one ApiRoundNull entry that marks it as not yet
     * fetched; initVehicles puts the "Ne pas identifier" entry first, so a vehicles size of one
     * means only that entry is present.
     */
    private var vehicles = arrayOf<Vehicle>()
    var selectedRound: ApiRound? = null
    var mapsRoundWrapper: MapsRoundWrapper? = null
    var selectedVehicle: Vehicle? = null
    var isSelectVisible = true
    /**
     * Guards the observe calls in onResume so a later resume does not attach a second observer to
     * the same LiveData.
     */
    private var responsesObserved = false

    val viewModel: SelectActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null here and to mapView.onCreate, rather than savedInstanceState, means the
        // bundle written in onSaveInstanceState is not read back.
        super.onCreate(null)
        this.setContentView(R.layout.activity_select)

        // The driver LiveData is requested before it is observed; a null driver shows a fixed
        // label instead of a name.
        viewModel.getSelectedDriverLiveData()
        viewModel.selectedDriver.observe(this) {
            val textView = this.findViewById<TextView>(R.id.nameTextView)
            textView!!.text = if (it == null) "Ne pas sélectionner de nom" else "${it.firstname} ${it.lastname}"
        }

        val dateTextView = this.findViewById<TextView>(R.id.dateTextView)
        // The pattern prints hours and minutes around a literal h, so 14:30 shows as 14h30.
        dateTextView!!.text = DateUtil.format(DateUtil.now(), "EEE dd MMM HH'h'mm")

        layoutSelectActivity = this.findViewById(R.id.layoutSelectActivity)
        this.selectListTitle = this.findViewById(R.id.selectListTitle)
        this.selectedRoundTextView = this.findViewById(R.id.selectedRoundTextView)
        this.selectedVehicleTextView = this.findViewById(R.id.selectedVehicleTextView)
        this.mapView = this.findViewById(R.id.mapView)
        this.mapView?.onCreate(null)
        // getMapAsync later calls onMapReady on this activity, the only place googleMap is set.
        this.mapView?.getMapAsync(this)

        this.validateSelectionButton = this.findViewById(R.id.validateSelectionButton)
        // Moves from the round step to the vehicle step; the 45dp bottom padding set by the back
        // button is removed because the validate button is hidden.
        validateSelectionButton!!.setOnClickListener {
            this.loadSelectVehicleFragment()
            this.selectListTitle?.text = getString(R.string.select_vehicle_title)
            this.validateSelectionButton?.visibility = View.GONE
            this.findViewById<View>(R.id.frameLayout)?.setPadding(0, 0, 0, 0)
        }

        this.backButton = findViewById(R.id.backButton)
        // Returns to the round step: onRoundUnSelect returns early when nothing is selected,
        // onVehicleUnSelect always clears, then the round list, the validate button and its bottom
        // padding come back.
        backButton!!.setOnClickListener {
            this.onRoundUnSelect()
            this.onVehicleUnSelect()
            this.loadSelectRoundFragment()
            this@SelectActivity.selectListTitle?.text = getString(R.string.select_round_title)
            this@SelectActivity.validateSelectionButton?.visibility = View.VISIBLE
            this.findViewById<View>(R.id.frameLayout)?.setPadding(0, 0, 0, LayoutUtil.convertDipToPixel(45, this))
        }

        this.startRoundButton = findViewById(R.id.startRoundButton)
        startRoundButton!!.setOnClickListener { this.openNavigationActivity() }

        retryDialog = AskRetryConnectionErrorDialog(window.decorView)
        retryDialog?.addListener(
            object : RequestAskRetryDialogListener {
                override fun onAskRequestRetry() {
                    // Retries whichever list has not been fetched yet.
                    if (rounds.size == 1) {
                        // Results of these refreshes arrive through the observers registered in
                        // onResume, not here.
                        this@SelectActivity.viewModel.refreshRounds()
                    }
                    if (vehicles.size == 1) {
                        this@SelectActivity.viewModel.refreshVehicles()
                    }
                }

                override fun onAskRequestCancel() {
                    // Only while no round is chosen: hides the spinner and shows the round list
                    // with whatever rounds holds, at least its placeholder.
                    if (selectedRound == null) {
                        this@SelectActivity.findViewById<ProgressBar>(R.id.fragmentProgressBar)!!.visibility = View.GONE
                        this@SelectActivity.selectListTitle?.text = getString(R.string.select_round_title)
                        this@SelectActivity.loadSelectRoundFragment()
                    }
                }
            }
        )

        // The show/hide toggle is kept only on compact windows; on larger ones the select panel
        // stays visible.
        if (ScreenSizeUtil.getWindowSize(this) != ScreenSizeUtil.WindowSize.COMPACT) this.findViewById<View>(R.id.showHideButton)!!.visibility = View.GONE
        this.findViewById<View>(R.id.showHideButton)!!.setOnClickListener {
            // isSelectVisible starts true and flips on each tap, so the first tap hides the panel.
            this.findViewById<LinearLayout>(R.id.selectLayout)!!.visibility = if (isSelectVisible) View.GONE else View.VISIBLE
            isSelectVisible = !isSelectVisible
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()

        // Runs while either list is at size one; rounds are refreshed only while unfetched,
        // vehicles whenever this branch runs.
        if (rounds.size == 1 || vehicles.size == 1) {
            if (rounds.size == 1) this.viewModel.refreshRounds()
            // The observer is tied to this activity's lifecycle, so one registration keeps working
            // across later pauses and resumes; a null value stands for a failed request.
            if (!responsesObserved) this.viewModel.remoteRounds.observe(this) { t ->
                if (t != null) {
                    handleRoundsResponse(t)
                } else {
                    retryDialog?.show("Erreur réseau.")
                }
            }

            this.viewModel.refreshVehicles()
            if (!responsesObserved) this.viewModel.remoteVehicles.observe(this) { t ->
                if (t != null) {
                    handleVehiclesResponse(t)
                } else {
                    retryDialog!!.show("Erreur réseau.")
                }
            }
            responsesObserved = true
        }
    }

    private fun initVehicles() {
        // Starts from an empty array each time, so repeated responses replace the list instead of
        // growing it, with the placeholder first.
        vehicles = arrayOf()
        vehicles += Vehicle("", "Ne pas identifier", "N/A", DataConstants.State.OK.state)
    }

    fun loadSelectRoundFragment() {
        // commitAllowingStateLoss lets the swap go ahead even after state was saved, as can happen
        // from a late network callback; the fragment receives the current rounds array,
        // placeholder included.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.frameLayout, SelectFragment.getRoundInstance(rounds), null).commitAllowingStateLoss()
    }

    private fun loadSelectVehicleFragment() {
        supportFragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.frameLayout, SelectFragment.getVehicleInstance(vehicles, viewModel), null).commitAllowingStateLoss()
    }

    private fun handleRoundsResponse(t: Array<ApiRound>) {
        // Appends, so the ApiRoundNull entry stays at index zero; receiving three rounds gives a
        // four-entry array.
        this.rounds += t
        val mainProgressBar: ProgressBar = this.findViewById(R.id.fragmentProgressBar)!!
        mainProgressBar.visibility = View.GONE

        this.selectListTitle?.text = getString(R.string.select_round_title)
        loadSelectRoundFragment()
    }

    private fun handleVehiclesResponse(t: List<Vehicle>?) {
        this.initVehicles()
        // The observer calls this only with a non-null list, which the !! relies on.
        this.vehicles += t!!.toTypedArray()
    }

    private fun setLoading(loading: Boolean) {
        // Toggles mainProgressBar, which is separate from the fragmentProgressBar hidden when
        // rounds arrive.
        this.findViewById<View>(R.id.mainProgressBar)!!.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun openNavigationActivity() {
        val intent = Intent(this, NavigationActivity::class.java)
        // The round is stored under a key read from string resources.
        intent.putExtra(this.getString(R.string.round_intent_key), this.selectedRound)
        startActivity(intent)
    }

    //LISTENERS
    override fun onRoundSelect(round: ApiRound): Job {
        this.setLoading(true)

        // The view model's Job does the selection work; its completion handler may run off the
        // main thread, hence runOnUiThread for every view change.
        val job = this.viewModel.onRoundSelect(round)
        job.invokeOnCompletion {
            // A failed or cancelled job hides the loading and keeps the previous selection.
            if (it != null) {
                this.runOnUiThread { this.setLoading(false) }
                return@invokeOnCompletion
            }
            // Set only after success and before the UI block is posted, so the selectedRound!!
            // inside the block holds.
            this.selectedRound = round

            this.runOnUiThread {
                // googleMap!! depends on onMapReady having run; the wrapper is kept even before
                // the map has loaded, but is drawn, zoomed and handed to the view model only when
                // isMapLoaded is true.
                this.mapsRoundWrapper = MapsRoundWrapper(this.selectedRound!!, this.googleMap!!, this).also {
                    if (this.isMapLoaded) {
                        it.addToMap()
                        it.zoomTo()
                        this.viewModel.updateMapsRoundWrapper(it)
                    }
                }

                validateSelectionButton?.isEnabled = true

                this.selectedRoundTextView?.let {
                    it.text = this.selectedRound?.label
                    it.visibility = View.VISIBLE
                }

                this.setLoading(false)
            }
        }
        // Returned so callers such as onRoundInfoClick can chain work after the selection
        // finishes.
        return job
    }

    override fun onRoundInfoClick(round: ApiRound) {
        // This second completion handler runs whether the job succeeded or failed, so the dialog
        // opens in both cases, built from the view model's state.
        onRoundSelect(round).invokeOnCompletion {
            this.runOnUiThread {
                val fm: FragmentManager = this.supportFragmentManager
                infoRoundDialog = InfoRoundDialog.getInstance(viewModel)
                infoRoundDialog?.show(fm, "ContactsDialog")
            }
        }
    }

    override fun onRoundUnSelect() {
        if (selectedRound == null) return

        this.viewModel.onRoundUnselect()
        this.mapsRoundWrapper?.removeFromMap()
        // Resets the camera to the same bounds onMapReady uses, with MAP_PADDING pixels of
        // padding.
        this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(LatLng(42.0, -8.0), LatLng(51.0, 5.0)), MAP_PADDING))
        this.validateSelectionButton?.isEnabled = false
        this.startRoundButton?.visibility = View.INVISIBLE
        this.selectedRoundTextView?.visibility = View.INVISIBLE

        // Cleared after removeFromMap above, which still needs the wrapper.
        this.mapsRoundWrapper = null
        this.selectedRound = null
    }

    override fun onVehicleSelect(vehicle: Vehicle) {
        this.selectedVehicle = vehicle
        this.viewModel.onVehicleSelect(vehicle)
        // Start appears only once a vehicle is chosen; unselecting the round or the vehicle hides
        // it again.
        this.startRoundButton?.visibility = View.VISIBLE
        this.selectedVehicleTextView?.let {
            it.text = this.selectedVehicle!!.label
            it.visibility = View.VISIBLE
        }
    }

    override fun onVehicleUnSelect() {
        this.selectedVehicle = null
        this.viewModel.onVehicleUnselect()

        this.startRoundButton?.visibility = View.INVISIBLE
        this.selectedVehicleTextView?.visibility = View.INVISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses the nested bundle if present, otherwise creates and attaches it, so the MapView
        // writes its state under MAP_VIEW_BUNDLE_KEY.
        var mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
        }
        mapView!!.onSaveInstanceState(mapViewBundle)
    }

    override fun onMapReady(map: GoogleMap) {
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(LatLng(42.0, -8.0), LatLng(51.0, 5.0)), MAP_PADDING))
        // Turning on the location layer needs location permission granted beforehand, otherwise
        // the Maps SDK throws a SecurityException.
        map.isMyLocationEnabled = true
        map.setOnMapLoadedCallback { this.isMapLoaded = true }
        googleMap = map
    }

    override fun onStart() {
        super.onStart()
        // MapView needs the activity's lifecycle events forwarded; pause and destroy reach the map
        // before super, the others after.
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    companion object {
        private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"
        /**
         * Padding in pixels for newLatLngBounds, used for both the first camera position and the
         * reset on unselect.
         */
        const val MAP_PADDING = 30
    }
}

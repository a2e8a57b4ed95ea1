/*
 * Runs the navigation screen for one round. It takes the round from the launching intent, or
 * restores a saved NaviRoundWrapper, links that wrapper to the view model and registers this
 * activity as its route-state listener. It also hosts the map fragment plus tagged fragments for
 * route part info, collect instructions and the route part list. Route-state callbacks switch the
 * pause and resume controls and open the info panel, while map callbacks show or hide the HUD and
 * put the round on the map once it has started. Key, dialog, new-intent and activity-result events
 * go to the map fragment, and picture results go to dialogs by request code.
 */
package com.velmenia.dev.appmobile.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.ContactsContract
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.adapters.NavigationRoutePartListAdapter
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver
import com.velmenia.dev.appmobile.dialogs.CreateContainerDialog
import com.velmenia.dev.appmobile.dialogs.EventDialog
import com.velmenia.dev.appmobile.dialogs.InstructionDialog
import com.velmenia.dev.appmobile.dialogs.LapOutletDialog
import com.velmenia.dev.appmobile.dialogs.NewPlaceEventDialog
import com.velmenia.dev.appmobile.dialogs.OutletDialog
import com.velmenia.dev.appmobile.dialogs.PictureDialog
import com.velmenia.dev.appmobile.dialogs.ProducingPlaceDialog
import com.velmenia.dev.appmobile.dialogs.ScannerDialog
import com.velmenia.dev.appmobile.dialogs.containerDialog.ContainerDialog
import com.velmenia.dev.appmobile.fragments.CollectInstructionFragment
import com.velmenia.dev.appmobile.fragments.ListRoutePartFragment
import com.velmenia.dev.appmobile.fragments.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.fragments.routePartInfo.RoutePartInfoFragment
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.models.listener.BrilabexGuiListener
import com.velmenia.dev.appmobile.models.round.ApiRound
import com.velmenia.dev.appmobile.models.round.NaviRoundWrapper
import com.velmenia.dev.appmobile.services.LocationTrackerService
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The explicit base class argument lets Hilt supply dependencies, including the view model
 * obtained through the viewModels() delegate below.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class NavigationActivity : Hilt_NavigationActivity(), BrilabexGuiListener, NaviRoutePart.OnRouteStateUpdateListener,
    NavigationRoutePartListAdapter.OnRoutePartClickedListener {

    /**
     * Either found by id after recreation or created in onCreate. onKeyDown and onKeyUp
     * dereference it with !!, so onCreate must have set it first.
     */
    private var brilabexNavigationFragment: BrilabexNavigationFragment? = null

    private var showInfoButton : ImageView? = null

    private var scannerButton: ImageView? = null
    private var addEventButton: ImageView? = null
    private var contactButton: ImageView? = null

    private var endNavButton: LinearLayout? = null
    private var routePartListView: LinearLayout? = null
    private var endRoundButton: TextView? = null
    private var pauseButton: ImageView? = null
    private var resumeButton: ImageView? = null
    private var progressBar: ConstraintLayout? = null
    private var layoutNavigation: ConstraintLayout? = null
    private var labelPauseTextView: TextView? = null
    private var labelResumeTextView: TextView? = null
    private var closeButtonList : ImageView? = null
    private var openButtonList : ImageView? = null
    private var routePartInfoView: LinearLayout? = null

    private var routePartListButton : TextView? = null
    private var routePartDisplayButtonList : LinearLayout? = null
    private var arrowDisplayListRoutePart : ImageView? = null
    private var goToOutletButton: TextView? = null

    private lateinit var buttonNextRoutePart: CardView
    /**
     * Read from the launching intent on every onCreate, even when a saved wrapper is restored.
     * showInstructionDialog looks up instructions in it.
     */
    var round: ApiRound? = null
    /**
     * Holds the round's progress. onSaveInstanceState serializes it so it survives recreation
     * instead of being rebuilt from the round.
     */
    var naviRoundWrapper: NaviRoundWrapper? = null
    var producingPlaceDialog: ProducingPlaceDialog? = null
    /**
     * Created eagerly, unlike the other dialogs, and receives results for request code 1200.
     */
    var pictureDialog = PictureDialog()
    var containerDialog: ContainerDialog? = null
    var eventDialog: EventDialog? = null
    private var newPlaceEventDialog: NewPlaceEventDialog? = null
    var lapOutletDialog: LapOutletDialog? = null
    var scannerDialog: ScannerDialog? = null
    var createContainerDialog: CreateContainerDialog? = null
    /**
     * Navigation start time. It is set once, when there is no saved state, and afterwards restored
     * from the bundle.
     */
    private var start: Long? = null
    internal var textProgressRound: TextView? = null
    private var wakeLock: PowerManager.WakeLock? = null
    var selectedDriver : SelectedDriver? = null

    /**
     * The delegate creates the view model lazily and keeps it across configuration changes. onInit
     * still runs on every onCreate with the current wrapper.
     */
    val navigationActivityViewModel: NavigationActivityViewModel by viewModels()

    /**
     * Tags are the only way the fragments are found again later. The add/replace calls and the
     * lookups must use the same strings.
     */
    companion object{
        private const val LIST_ROUTE_PART_FRAGMENT_TAG = "listRoutePartFragment"
        private const val ROUTE_PART_INFO_FRAGMENT_TAG = "routePartInfoFragment"
        private const val COLLECT_INSTRUCTION_FRAGMENT_TAG = "collectInstructionFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)

        // Keep the screen on and hold a wake lock during the round
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            this.getString(R.string.app_name) + "::NavigationActivity"
        )
        // The timeout bounds the lock even if it is never released: 10 * 60 * 60 * 1000 =
        // 36,000,000 ms.
        wakeLock?.acquire(10 * 60 * 60 * 1000L /*10 hours*/)

        round = intent.getSerializableExtra(this.getString(R.string.round_intent_key)) as ApiRound?

        if (savedInstanceState != null) {
            // Bundle.getLong returns 0 when the key is missing. Once a bundle exists, start is
            // therefore non-null, and the check at 139 is skipped.
            naviRoundWrapper = savedInstanceState.getSerializable(this.getString(R.string.round_state_key)) as NaviRoundWrapper?
            start = savedInstanceState.getLong(this.getString(R.string.nav_start_state))
        }
        // Only a fresh launch builds a new wrapper. The intent must then carry the round, or
        // round!! throws.
        if (naviRoundWrapper == null) {
            naviRoundWrapper = NaviRoundWrapper(round!!)
        }

        // Initialize the view model and keep the selected driver
        navigationActivityViewModel.onInit(naviRoundWrapper!!)
        navigationActivityViewModel.selectedDriver.observe(this){
            selectedDriver = it
        }
        // Hands the activity lifecycle to the view model.
        navigationActivityViewModel.startLiveUpdateForLifecycle(lifecycle)

        // The view model is attached before the listener is set and listening starts.
        // onRouteStateUpdate can then fire as soon as startListeningToRoutePartsUpdates runs.
        naviRoundWrapper?.setNavigationViewModel(navigationActivityViewModel)
        naviRoundWrapper?.setRoutePartStateUpdateListener(this)
        naviRoundWrapper?.startListeningToRoutePartsUpdates()

        if (start == null) {
            start = DateUtil.now()
        }


        progressBar = findViewById(R.id.gpsProgressBar)
        layoutNavigation = findViewById(R.id.layoutNavigation)

        // Reusing the fragment the framework restored avoids adding a second map. commitNow
        // attaches it synchronously, so later forwarding calls have a target.
        brilabexNavigationFragment = supportFragmentManager.findFragmentById(R.id.brilabexMap) as BrilabexNavigationFragment?
        if (brilabexNavigationFragment == null) {
            brilabexNavigationFragment = BrilabexNavigationFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.brilabexMap, brilabexNavigationFragment!!, null).commitNowAllowingStateLoss()
        }

        endNavButton = findViewById(R.id.endLayoutButton)
        goToOutletButton = findViewById(R.id.goToOutletNav)
        goToOutletButton!!.setOnClickListener {
            val outletDialog = OutletDialog()
            outletDialog.show(supportFragmentManager, "OutletDialog")
        }
        routePartListView = findViewById(R.id.poiListView)

        openButtonList = findViewById(R.id.openButtonRoundFinish)
        openButtonList!!.setOnClickListener {
            toggleEndButton(true)
        }
        closeButtonList = findViewById(R.id.closeButtonRoundFinish)
        closeButtonList!!.setOnClickListener {
            toggleEndButton(false)
        }
        endRoundButton = findViewById(R.id.endRoundButton)
        endRoundButton!!.setOnClickListener {
            this.openValidationActivity()
        }

        routePartListButton = findViewById(R.id.textPoiList)
        arrowDisplayListRoutePart = findViewById(R.id.arrowDisplayPoi)

        routePartDisplayButtonList  = findViewById(R.id.displayListPoiButton)
        routePartDisplayButtonList!!.setOnClickListener {
            this.onListPoiButtonClick()
        }

        contactButton = findViewById(R.id.contactButton)
        contactButton!!.setOnClickListener {
            this.openContactApp()
        }
        addEventButton = findViewById(R.id.addEventButton)
        addEventButton!!.setOnClickListener {
            // The dialog is created further down in onCreate. A tap can only arrive after onCreate
            // returns, when the field is set.
            newPlaceEventDialog!!.show(null)
        }

        scannerButton = findViewById(R.id.scannerButton)
        scannerButton!!.setOnClickListener {
            this.onScanClick()
        }

        showInfoButton = findViewById<View>(R.id.showRoutePartInfoButton) as ImageView
        // With no route parts the button gets no listener, so tapping it does nothing.
        if(naviRoundWrapper!!.routeParts.isNotEmpty()){
            showInfoButton?.setOnClickListener {
                this.showRoutePartInfo(naviRoundWrapper!!.currentTargetRoutePart)
            }
        }

        routePartInfoView = findViewById(R.id.routePartInfoView)
        labelPauseTextView = findViewById(R.id.labelPauseTextView)
        labelResumeTextView = findViewById(R.id.labelResumeTextView)
        textProgressRound = findViewById(R.id.textProgressRound)

        // lateinit with !!: the layout must contain nextButton, or onCreate fails here.
        buttonNextRoutePart = findViewById(R.id.nextButton)!!
        buttonNextRoutePart.setOnClickListener {
            // The button is hidden right away. The nextButtonVisibility observer below can show it
            // again when the view model says so.
            naviRoundWrapper?.onGoNextClick()
            buttonNextRoutePart.visibility = View.GONE
        }

        pauseButton = findViewById(R.id.pause)
        pauseButton!!.setOnClickListener {
            naviRoundWrapper?.pause()
        }

        resumeButton = findViewById(R.id.resume)
        resumeButton!!.setOnClickListener {
            naviRoundWrapper?.resume()
        }

        producingPlaceDialog = ProducingPlaceDialog()
        newPlaceEventDialog = NewPlaceEventDialog(addEventButton, this)
        lapOutletDialog = LapOutletDialog()
        val decorView = window.decorView
        eventDialog = EventDialog(decorView, this)
        createContainerDialog = CreateContainerDialog()
        // Starts LocationTrackerService as a foreground service, using the application context.
        applicationContext.startForegroundService(
            Intent(
                this,
                LocationTrackerService::class.java
            )
        )

        // The flow is collected in lifecycleScope until the activity is destroyed. For example, an
        // emitted 40 is shown as "40 %". If percent is null, nothing is collected.
        lifecycleScope.launch {
            naviRoundWrapper?.percent?.collect {
                val progress = "$it %"
                textProgressRound?.text = progress
            }
        }

        // Show or hide the buttonNextRoutePart
        navigationActivityViewModel.nextButtonVisibility.observe(this){
            buttonNextRoutePart.visibility = if(it) View.VISIBLE else View.GONE
        }
    }

    /**
     * true shows the close and end-round buttons and hides the open button; false restores the
     * opposite state.
     */
    private fun toggleEndButton(toggle: Boolean){
        openButtonList?.visibility = if(toggle) View.GONE else View.VISIBLE
        closeButtonList?.visibility = if(toggle) View.VISIBLE else View.GONE
        endRoundButton?.visibility = if(toggle) View.VISIBLE else View.GONE
    }

    /**
     * Called once the map side reports it has started. The progress bar is hidden and the HUD
     * shown. The round, instructions and outlets are drawn, and only then is the round resumed.
     */
    override fun onAppStarted() {
        navigationActivityViewModel.onAppStarted()
        setHudVisibility(View.VISIBLE)
        progressBar?.visibility = View.INVISIBLE

        naviRoundWrapper?.addToMap(this)
        naviRoundWrapper?.addInstructionsToMap(this as Context)
        naviRoundWrapper?.addOutletClientToMap(this as Context)
        naviRoundWrapper?.resume()

    }

    /**
     * The wake lock is released only if it is still held, because openValidationActivity may
     * already have released it. Releasing an unheld lock throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(producingPlaceDialog != null) producingPlaceDialog!!.dismiss()
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    override fun onAppExit() {
        finish()
    }

    override fun onMenuOpen() {
        setHudVisibility(View.INVISIBLE)
    }

    override fun onMenuExit() {
        setHudVisibility(View.VISIBLE)
    }

    /**
     * The wrapper may call this off the main thread, so all view changes are posted with
     * runOnUiThread. TARGET and IN_PROGRESS show pause and hide resume, and PAUSE does the
     * reverse. Any other state leaves the buttons unchanged.
     */
    override fun onRouteStateUpdate(routePart: NaviRoutePart) {
        runOnUiThread {
            when (routePart.routeState) {
                RouteState.TARGET -> {
                    labelPauseTextView?.setVisibility(View.VISIBLE)
                    pauseButton?.setVisibility(View.VISIBLE)
                    labelResumeTextView?.setVisibility(View.GONE)
                    resumeButton?.setVisibility(View.GONE)
                }
                RouteState.PAUSE -> {
                    labelPauseTextView?.setVisibility(View.GONE)
                    pauseButton?.setVisibility(View.GONE)
                    labelResumeTextView?.setVisibility(View.VISIBLE)
                    resumeButton?.setVisibility(View.VISIBLE)
                }
                // Entering IN_PROGRESS also brings up the info panel for that part, replacing
                // whatever part was shown.
                RouteState.IN_PROGRESS -> {
                    showRoutePartInfo(routePart)
                    labelPauseTextView?.setVisibility(View.VISIBLE)
                    pauseButton?.setVisibility(View.VISIBLE)
                    labelResumeTextView?.setVisibility(View.GONE)
                    resumeButton?.setVisibility(View.GONE)
                }
                else -> {}
            }
        }
    }

    fun setDarkFilter(){
        layoutNavigation?.setBackgroundResource(R.drawable.bg_black_opacity50)
    }

    fun removeDarkFilter(){
        layoutNavigation?.setBackgroundResource(R.drawable.bg_no_color_no_radius)
    }

    /**
     * Contact, add-event and end-navigation follow the given visibility in every mode. The round
     * controls are changed only outside free navigation, so in free navigation they keep their
     * current visibility. The resume button and its label are never touched here.
     */
    private fun setHudVisibility(visibility: Int) {
        contactButton?.visibility = visibility
        addEventButton?.visibility = visibility
        endNavButton?.visibility = visibility

        if(naviRoundWrapper != null && !naviRoundWrapper!!.isFreeNav) {
            scannerButton?.visibility = visibility
            routePartListView?.visibility = visibility
            pauseButton?.visibility = visibility
            labelPauseTextView?.visibility = visibility
            routePartInfoView?.visibility = visibility
            showInfoButton?.visibility = visibility
            routePartDisplayButtonList?.visibility = visibility
            textProgressRound?.visibility = visibility
            goToOutletButton?.visibility = visibility
        }
    }

    /**
     * Whether the list fragment is attached decides the toggle direction. Right after an
     * asynchronous commit, the lookup may still miss the new state.
     */
    private fun onListPoiButtonClick() {
        if (supportFragmentManager.findFragmentByTag(LIST_ROUTE_PART_FRAGMENT_TAG) == null) {
            showRouteList()
        } else {
            hideRoutePartList()
        }
    }

    /**
     * replace clears anything already in poiListView. commitAllowingStateLoss runs the transaction
     * later, so the fragment is not findable by tag until it executes.
     */
    private fun showRouteList(){
        supportFragmentManager.beginTransaction()
            .replace(R.id.poiListView, ListRoutePartFragment(), LIST_ROUTE_PART_FRAGMENT_TAG)
            .commitAllowingStateLoss()
        arrowDisplayListRoutePart?.setImageResource(R.drawable.ic_double_arrow_up)
        routePartListButton?.setText(R.string.close_poi_list)
    }

    override fun onRoutePartClicked(routePart: NaviRoutePart) {
        showRoutePartInfo(routePart)
    }


    private fun hideRoutePartList(){
        val fragment =
            supportFragmentManager.findFragmentByTag(LIST_ROUTE_PART_FRAGMENT_TAG) ?: return
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        arrowDisplayListRoutePart?.setImageResource(R.drawable.ic_double_arrow_down)
        routePartListButton?.setText(R.string.open_poi_list)
    }

    /**
     * The dialog calls back with a scanned container id. The lookup runs on the main thread
     * because it may update the UI. A null result means no container in the round matched, and a
     * toast is shown. Otherwise the result goes to containerDialog, but only if that field has
     * been set.
     */
    private fun onScanClick() {

        val decorView = window.decorView
        scannerDialog = ScannerDialog.getInstance(this, decorView,"Trouver un contenant dans la tournée.") { containerId ->
            runOnUiThread {
                val isContainerFound = naviRoundWrapper!!.onScan(containerId)
                if (isContainerFound == null) {
                    Toast.makeText(this, "Aucun bac correspondant...", Toast.LENGTH_LONG)
                        .show()
                    return@runOnUiThread
                }
                containerDialog?.show(isContainerFound)

            }
        }
        scannerDialog?.show(supportFragmentManager, "ScannerDialog")
    }

    /**
     * Three cases: no info fragment means one is added, a fragment showing a different part means
     * it is replaced, and the same part (by equals) means it is kept. The collect-instruction
     * fragment is always removed and re-added only for a non-empty instruction. Tapping part A
     * twice therefore keeps A's info fragment but rebuilds its instruction fragment. commitNow
     * makes getRoutePartOnDisplay see the change at once.
     */
    fun showRoutePartInfo(routePart: NaviRoutePart) {
        runOnUiThread {
            var fragment =
                supportFragmentManager.findFragmentByTag(ROUTE_PART_INFO_FRAGMENT_TAG) as RoutePartInfoFragment?
            if (fragment == null) {
                fragment = RoutePartInfoFragment.getInstance(routePart)
                supportFragmentManager.beginTransaction()
                    .add(R.id.routePartInfoView, fragment, ROUTE_PART_INFO_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
            } else if (routePart != fragment.routePart) {
                fragment = RoutePartInfoFragment.getInstance(routePart)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.routePartInfoView, fragment, ROUTE_PART_INFO_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
            }
            // Removed before any new one is added, so a part without instructions never shows the
            // previous part's text.
            var collectInstructionFragment = supportFragmentManager.findFragmentByTag(COLLECT_INSTRUCTION_FRAGMENT_TAG)
            if(collectInstructionFragment != null){
                supportFragmentManager.beginTransaction().remove(collectInstructionFragment).commitNowAllowingStateLoss()
            }
            // Null and empty instructions are both treated as none.
            if(routePart.collectInstruction != null && routePart.collectInstruction!!.isNotEmpty()){
                collectInstructionFragment = CollectInstructionFragment.getInstance(routePart.collectInstruction!!)
                supportFragmentManager.beginTransaction()
                    .add(R.id.collectInstructionView, collectInstructionFragment, COLLECT_INSTRUCTION_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
            }

            (supportFragmentManager.findFragmentByTag(LIST_ROUTE_PART_FRAGMENT_TAG) as ListRoutePartFragment?)?.onRoutePartDisplayChanged(
                routePart
            )
        }
    }

    /**
     * Both removals are committed asynchronously and allow state loss.
     */
    private fun hideRoutePartInfo() {
        val fragment =
            supportFragmentManager.findFragmentByTag(ROUTE_PART_INFO_FRAGMENT_TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        val collectInstructionFragment =
            supportFragmentManager.findFragmentByTag(COLLECT_INSTRUCTION_FRAGMENT_TAG)
        if (collectInstructionFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(collectInstructionFragment).commitAllowingStateLoss()
        }
    }

    fun getDriverId(): String? {
        return selectedDriver?.id
    }

    /**
     * Returns the part held by the attached info fragment, or null when no info panel is shown.
     */
    fun getRoutePartOnDisplay(): NaviRoutePart? {
        val fragment =
            supportFragmentManager.findFragmentByTag(ROUTE_PART_INFO_FRAGMENT_TAG) as RoutePartInfoFragment? ?: return null
        return fragment.routePart
    }

    /**
     * The map fragment sees every result, whatever its code. Only RESULT_OK results reach the
     * dialogs, so cancelled captures are dropped silently. Each listed code goes to exactly one
     * dialog, and any other code only logs an error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        brilabexNavigationFragment?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1111 -> containerDialog?.onPictureTaken()
                1112 -> lapOutletDialog?.onPictureTaken()
                1114 -> producingPlaceDialog?.onPictureTaken()
                1115 -> eventDialog?.onPictureTaken()
                1200 -> pictureDialog.onPictureTaken()
                else -> Log.e(
                    "requestCode",
                    "Unexpected Request Image Code : $requestCode"
                )
            }
        }
    }

    /**
     * Opens the contacts list in whatever app handles ACTION_VIEW on the contacts URI.
     */
    private fun openContactApp(){
        val intent = Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI)
        startActivity(intent)
    }

    /**
     * The end time is recorded before leaving, and the wake lock is freed. This activity is not
     * finished, so it stays on the back stack, and its keep-screen-on window flag remains set.
     */
    private fun openValidationActivity() {

        navigationActivityViewModel.setRealisationEnd(DateUtil.now())
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }

        val intent = Intent(this, ValidationActivity::class.java)
        startActivity(intent)
    }

    /**
     * start!! relies on onCreate having set start before state can be saved.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putSerializable(
            this.getString(R.string.round_state_key),
            naviRoundWrapper
        )
        savedInstanceState.putLong(
            this.getString(R.string.nav_start_state),
            start!!
        )
    }

    /**
     * Uses the legacy managed dialog API. The map fragment gets the first chance to build the
     * dialog, and null falls back to the default.
     */
    override fun onCreateDialog(id: Int): Dialog {
        val custom = brilabexNavigationFragment?.onCreateDialog(id)
        if (custom == null) return super.onCreateDialog(id)
        return custom
    }

    override fun onPrepareDialog(id: Int, dialog: Dialog) {
        super.onPrepareDialog(id, dialog)
        brilabexNavigationFragment?.onPrepareDialog(id, dialog)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        brilabexNavigationFragment?.onNewIntent(intent)
    }

    /**
     * Back first closes the info panel and the list together and consumes the event. Back reaches
     * the map fragment only when neither is attached.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && (supportFragmentManager.findFragmentByTag(
                ROUTE_PART_INFO_FRAGMENT_TAG
            ) != null
                    || supportFragmentManager.findFragmentByTag(LIST_ROUTE_PART_FRAGMENT_TAG) != null)
        ) {
            hideRoutePartInfo()
            hideRoutePartList()
            return true
        }
        // Every other key, and Back with no panel open, is answered entirely by the map fragment.
        return brilabexNavigationFragment!!.onKeyDown(
            keyCode,
            event
        )
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return brilabexNavigationFragment!!.onKeyUp(keyCode, event)
    }

    /**
     * If no instruction has this id, or the round is null, the dialog receives null content. The
     * catch covers show being called after the activity state was saved, when committing the
     * dialog throws IllegalStateException; the dialog is then not shown.
     */
    fun showInstructionDialog(id: String) {
        val instruction = round?.roundInstructions?.find { it.id == id }
        try {
            val instructionDialog = InstructionDialog.getInstance(
                instruction?.content
            )
            instructionDialog.show(supportFragmentManager, "InstructionDialog")
        }catch (e: IllegalStateException){
            Log.d("errorSavedInstance", "error savedInstance")
        }
    }

}

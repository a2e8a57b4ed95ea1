/*
 * Builds the place version of a route-part info panel: it hides the base panel's label, extra
 * text, show-more button and collect checkboxes, then fills a vertical layout with one row per
 * producing place, each followed by rows for its containers. Each row binds its pair of checkboxes
 * to its collectable and registers a collect-update listener in collectListeners, in the same
 * order as the rows, so that onDestroyView can detach them by walking places and containers again.
 * Containers created while the view is alive arrive through the activity view model, and
 * onViewCreated appends them and moves their listener to the matching position. Producing place
 * rows also observe whether their BSD is already validated and switch the validate button between
 * a fixed done state and a clickable state that opens the BSD dialog.
 */
package com.velmenia.dev.appmobile.fragments.routePartInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.dialogs.BsdProducingPlaceDialog
import com.velmenia.dev.appmobile.dialogs.ProducingPlaceDialog
import com.velmenia.dev.appmobile.dialogs.containerDialog.ContainerDialog
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.place.NaviPlace
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace
import com.velmenia.dev.appmobile.utils.ExtArrayList
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.models.interfaces.linkCheckBoxesTogetherAndWithCollectable
import com.velmenia.dev.appmobile.models.interfaces.setCheckBoxValues

class PlaceInfoFragment : RoutePartInfoFragment() {

    var producingPlacesLayout: LinearLayout? = null
    /**
     * Holds one listener per view built by this fragment, in the order of each producing place
     * followed by its containers; onDestroyView removes them by position.
     */
    var collectListeners: ExtArrayList<Collectable.OnCollectUpdateListener> = ExtArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class must return a view; a null result throws here, and the base text views
        // and checkboxes hidden below are only read after this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        //Touches on the producing places layout are consumed here
        producingPlacesLayout = view.findViewById<View>(R.id.producingPlacesLayout) as LinearLayout
        producingPlacesLayout?.setOnTouchListener { _, _ ->
            true
        }
        routePartLabelTextView?.visibility = View.GONE
        routePartExtraTextView?.visibility = View.GONE
        // Caps the address width at 750 dp, converted to pixels for this context's density.
        routePartAddressTextView?.maxWidth = LayoutUtil.convertDipToPixel(750, requireContext())
        routePartAddressTextView?.visibility = View.VISIBLE
        showMoreButton?.visibility = View.GONE

        // The base collect checkboxes are hidden because each producing place and container row
        // has its own pair.
        collectedCheckBox?.visibility = View.GONE
        notCollectedCheckBox?.visibility = View.GONE

        // Throws ClassCastException if the route part is not a NaviPlace; this fragment only
        // handles places. A route part not found again after recreation shows no producing place.
        val naviPlace: NaviPlace? = routePart as NaviPlace?

        for (producingPlace in naviPlace?.producingPlaces.orEmpty()) {
            // Each getProducingPlaceView or getContainerView call appends one listener, so adding
            // a place and then its containers keeps collectListeners in the order onDestroyView
            // walks.
            producingPlacesLayout?.addView(getProducingPlaceView(producingPlace))

            for (container in producingPlace.containersCollect) {
                producingPlacesLayout?.addView(getContainerView(container))
            }
        }
        producingPlacesLayout?.visibility = View.VISIBLE

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value pairs a new container with the id of its producing place; a null value, or an
        // id that matches no producing place of this place, is ignored.
        navigationActivity?.navigationActivityViewModel?.containerCreated?.observe(viewLifecycleOwner) {
            if (it != null) {
                val naviPlace = (routePart as? NaviPlace)
                val naviProducingPlace = naviPlace?.producingPlaces?.find { itt ->
                    itt.id == it.second
                }
                if (naviProducingPlace != null) {
                    val naviContainer = it.first.toNavi().also { itt ->
                        itt.setNavigationActivityViewModel(navigationActivity?.navigationActivityViewModel)
                    }
                    // The container is appended first, so containersCollect.size below already
                    // counts it.
                    naviProducingPlace.containersCollect += naviContainer
                    // naviPlace is non-null here because naviProducingPlace was found in its list.
                    // The index counts one slot per earlier place plus its containers, then this
                    // place's containers: with place A holding 2 containers and place B holding 1
                    // and now 2, it gives (1 + 2) + 2 = 5, right after B at 3 and B's first
                    // container at 4.
                    val listenerIndex = naviPlace!!.producingPlaces
                        .takeWhile { itt -> itt !== naviProducingPlace }
                        .sumOf { itt -> 1 + itt.containersCollect.size } + naviProducingPlace.containersCollect.size
                    producingPlacesLayout?.addView(getContainerView(naviContainer))
                    // getContainerView appended the new listener at the end, so it is moved to the
                    // position that matches the place-then-containers walk.
                    collectListeners.add(listenerIndex, collectListeners.removeAt(collectListeners.size - 1))

                    // Refreshes the container list of the producing place dialog stored on the
                    // activity, passing a copy of the current containers.
                    navigationActivity?.producingPlaceDialog?.containerRecyclerViewAdapter?.updateNaviContainers(
                        ExtArrayList(naviProducingPlace.containersCollect.toList())
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        //The listeners were added in order: each producing place followed by its containers
        var index = 0
        (routePart as NaviPlace?)?.producingPlaces?.forEach {
            // Lookup by position depends on the places and containers matching the order in which
            // listeners were stored, including containers added by onViewCreated.
            it.removeCollectUpdateListener(collectListeners[index])
            index += 1

            it.containersCollect.forEach { itt ->
                itt.removeCollectUpdateListener(collectListeners[index])
                index += 1
            }
        }
        // Cleared so a recreated view starts storing listeners from index 0 again.
        collectListeners.clear()
    }

    private fun getProducingPlaceView(producingPlace: NaviProducingPlace): View {
        //Newly created producing place view
        val viewToBeAdded: View = layoutInflater.inflate(R.layout.fragment_producing_place_on_place, null)
        val constraintLayout: ConstraintLayout  = viewToBeAdded as ConstraintLayout

        constraintLayout.findViewById<TextView>(R.id.label)!!.text = producingPlace.label  //Label
        val makeBsdButton = constraintLayout.findViewById<TextView>(R.id.validBsd)
        // The validate BSD button is shown only when the producing place has an
        // idTrackDechetCompanyInfo.
        makeBsdButton!!.visibility = if (producingPlace.idTrackDechetCompanyInfo != null) View.VISIBLE else View.GONE  //Valid BSD
        // The observer is tied to the view lifecycle and restyles the button on every emitted
        // result.
        navigationActivity?.navigationActivityViewModel?.isBsdAlreadyValidated(producingPlace)?.observe(this.viewLifecycleOwner) {
            onCheckBsdResult(producingPlace, it, makeBsdButton!!)
        }

        val doneCheckBox = constraintLayout.findViewById<CheckBox>(R.id.collectedCheckBox)
        val issueCheckBox = constraintLayout.findViewById<CheckBox>(R.id.notCollectedCheckBox)
        // The checkboxes first show the current isCollected state and are then linked, so user
        // toggles update the producing place.
        LayoutUtil.setCheckBoxValues(doneCheckBox!!, issueCheckBox!!, producingPlace.isCollected)
        LayoutUtil.linkCheckBoxesTogetherAndWithCollectable(doneCheckBox!!, issueCheckBox!!, producingPlace)

        val listener: Collectable.OnCollectUpdateListener = object: Collectable.OnCollectUpdateListener {
            override fun onCollectUpdate(collectable: Collectable) {
                // runOnUiThread makes sure the checkbox views are only changed on the UI thread.
                navigationActivity?.runOnUiThread {
                    LayoutUtil.setCheckBoxValues(doneCheckBox!!, issueCheckBox!!, collectable.isCollected)

                    // Unlike the container listener, the producing place listener also reports the
                    // place as realised to the view model.
                    navigationActivity?.navigationActivityViewModel?.updateProducingPlaceRealised(producingPlace)
                }
            }
        }
        producingPlace.addCollectUpdateListener(listener)
        collectListeners.add(listener)

        //Listener to show the more details dialog
        constraintLayout.findViewById<View>(R.id.showMoreButton)!!.setOnClickListener {
            // The cast throws if the hosting activity is not a NavigationActivity.
            val supportFragmentManager: FragmentManager = (activity as NavigationActivity).supportFragmentManager

            //Create producing place dialog
            navigationActivity?.producingPlaceDialog =
                    navigationActivity?.let { it1 ->
                        ProducingPlaceDialog.getInstance(it1, producingPlace)
                    }

            // The dialog is kept on the activity so the containerCreated observer can refresh its
            // container list later.
            navigationActivity?.producingPlaceDialog?.show(supportFragmentManager, "ProducingPlaceDialog")
        }

        // Producing place rows are capped at 600 dp, wider than the 555 dp used for container
        // rows.
        constraintLayout.maxWidth = LayoutUtil.convertDipToPixel(600, navigationActivity!!)

        return constraintLayout
    }

    /**
     * A true result shows a green, non-clickable label; false shows a red button whose click opens
     * the BSD dialog.
     */
    private fun onCheckBsdResult(producingPlace: NaviProducingPlace, result: Boolean, button: TextView) {
        if (result) {
            button.setBackgroundColor(resources.getColor(R.color.unico_green))
            button.setText(R.string.label_validate_producing_place)
            // Making the view non-clickable stops a click listener set by an earlier false result
            // from firing.
            button.isClickable = false
        }
        else {
            button.setBackgroundColor(resources.getColor(R.color.error_red))
            button.setText(R.string.btn_validate_producing_place)
            // isClickable is set again because an earlier true result may have turned it off.
            button.isClickable = true
            button.setOnClickListener {
                onValidProducingPlaceClick(producingPlace)
            }
        }
    }

    /**
     * Shows the BSD dialog for this producing place and then dims the activity through
     * setDarkFilter.
     */
    private fun onValidProducingPlaceClick(producingPlace: NaviProducingPlace) {
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager

        bsdProducingPlaceDialog = BsdProducingPlaceDialog.getInstance(producingPlace, navigationActivity!!)
        bsdProducingPlaceDialog?.show(supportFragmentManager, "BsdProducingPlaceDialog")

        navigationActivity?.setDarkFilter()
    }

    /**
     * Holds the last BSD dialog opened from this fragment; it is replaced on each validate click.
     */
    var bsdProducingPlaceDialog: BsdProducingPlaceDialog? = null

    /**
     * Creating a container view from a naviContainer with the parameters set in it
     */
    private fun getContainerView(container: NaviContainer): View {
        //Newly created container view
        val viewToBeAdded: View = layoutInflater.inflate(R.layout.fragment_container_on_place, null)
        val constraintLayout: ConstraintLayout  = viewToBeAdded as ConstraintLayout

        // The stream chip shows the container type label, with its background tinted to the type
        // color.
        constraintLayout.findViewById<TextView>(R.id.stream)!!.apply {
            text = container.typeLabel
            background.setTint(container.typeColor)
        }

        constraintLayout.findViewById<TextView>(R.id.label)!!.text = container.label  //Label
        // Capacity is shown in liters with an "L" suffix, for example 120 becomes "120L".
        constraintLayout.findViewById<TextView>(R.id.volume)!!.text = "${container.capacityLiter}L"  //Volume

        val doneCheckBox = constraintLayout.findViewById<CheckBox>(R.id.collectedCheckBox)
        val issueCheckBox = constraintLayout.findViewById<CheckBox>(R.id.notCollectedCheckBox)
        LayoutUtil.setCheckBoxValues(doneCheckBox!!, issueCheckBox!!, container.isCollected)
        LayoutUtil.linkCheckBoxesTogetherAndWithCollectable(doneCheckBox!!, issueCheckBox!!, container)

        val listener: Collectable.OnCollectUpdateListener = object: Collectable.OnCollectUpdateListener {
            override fun onCollectUpdate(collectable: Collectable) {
                navigationActivity?.runOnUiThread {
                    LayoutUtil.setCheckBoxValues(doneCheckBox!!, issueCheckBox!!, collectable.isCollected)
                }
            }
        }
        // Listener registration order must match the call order in onCreateView, which adds a
        // producing place and then its containers.
        container.addCollectUpdateListener(listener)
        collectListeners.add(listener)

        //Listener to show the more details dialog
        constraintLayout.findViewById<View>(R.id.showMoreButton)!!.setOnClickListener {
            //Create container dialog
            navigationActivity?.containerDialog =
                    ContainerDialog.getContainerDialogInstance(
                        navigationActivity?.window?.decorView!!,
                        navigationActivity!!,
                        container.measureUnit
                    )

            // A new container dialog is built on each click, using the activity's decor view and
            // the container's measure unit, then shown for this container.
            navigationActivity?.containerDialog?.show(container)
        }

        // Container rows are capped at 555 dp, converted to pixels for the activity's density.
        constraintLayout.maxWidth = LayoutUtil.convertDipToPixel(555, navigationActivity!!)

        return constraintLayout
    }

}

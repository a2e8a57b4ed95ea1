/*
 * Shows one route part in a detail panel. The factory picks a subclass by the part's runtime type
 * and gives it the part. onCreateView inflates the shared layout, fills the label, address, image
 * and state button, and wires the collected checkboxes for Collectable parts. While the view
 * exists, the fragment listens for state and collect changes and redraws on the UI thread;
 * onDestroyView removes both listeners. Only the part's id survives recreation, so the part is
 * looked up again in the activity's route list.
 */
package com.velmenia.dev.appmobile.fragments.routePartInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.dialogs.RouteStateDialog
import com.velmenia.dev.appmobile.models.event.NaviEvent
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.outlet.NaviOutlet
import com.velmenia.dev.appmobile.models.place.NaviPlace
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.models.interfaces.linkCheckBoxesTogetherAndWithCollectable
import com.velmenia.dev.appmobile.models.interfaces.setCheckBoxValues

open class RoutePartInfoFragment() : Fragment(), NaviRoutePart.OnRouteStateUpdateListener,
    Collectable.OnCollectUpdateListener {
    /**
     * Set by getInstance on a fresh instance rather than through fragment arguments, so an
     * instance the system recreates starts with null here until onCreateView restores it by id.
     */
    var routePart: NaviRoutePart? = null
    @JvmField
    var navigationActivity: NavigationActivity? = null
    var routePartImage: ImageView? = null
    var routeStateButton: ImageView? = null
    var routePartLabelTextView: TextView? = null
    var routePartAddressTextView: TextView? = null
    var collectedCheckBox: CheckBox? = null
    var notCollectedCheckBox: CheckBox? = null
    @JvmField
    var routePartExtraTextView: TextView? = null
    @JvmField
    var showMoreButton: ImageView? = null

    /**
     * Only the id is saved; onCreateView uses it to find the matching part again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(getString(R.string.route_part_id_state_key), routePart?.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_route_part_info, container, false)
        // Returning true consumes every touch on the panel, so touches do not pass on to other
        // views.
        layout.setOnTouchListener { view, motionEvent -> true }

        // the fragment holds a reference to the navigationActivity
        navigationActivity = requireActivity() as NavigationActivity

        // If no route part has the saved id, routePart stays null: no listeners are added, the
        // texts are cleared and the images and state dialog are skipped.
        if (savedInstanceState != null) {
            // find the route part by the given id
            routePart = navigationActivity?.naviRoundWrapper?.routeParts?.firstOrNull { r -> r.id == savedInstanceState.getString(getString(R.string.route_part_id_state_key)) }
        }

        // add the fragment as listener
        if (routePart != null) {
            // Each listener added here is removed in onDestroyView, so registration lasts exactly
            // as long as the view.
            routePart!!.addStateUpdateListener(this)
        }
        if (routePart is Collectable) {
            (routePart as Collectable).addCollectUpdateListener(this)
        }

        // grab the UI-Elements from the layout
        routePartLabelTextView = layout.findViewById<View>(R.id.routePartLabelTextView) as TextView
        routePartAddressTextView = layout.findViewById<View>(R.id.routePartAddressTextView) as TextView
        routePartExtraTextView = layout.findViewById<View>(R.id.routePartExtraTextView) as TextView
        collectedCheckBox = layout.findViewById<View>(R.id.collectedCheckBox) as CheckBox
        notCollectedCheckBox = layout.findViewById<View>(R.id.notCollectedCheckBox) as CheckBox
        routePartImage = layout.findViewById<View>(R.id.routePartImage) as ImageView
        routeStateButton = layout.findViewById<View>(R.id.routeStateButton) as ImageView
        showMoreButton = layout.findViewById<View>(R.id.showMoreButton) as ImageView

        // access the class-specific UI-Elements and set their values and listeners
        routePartLabelTextView?.text = routePart?.label
        // The type label is always hidden in this layout, whichever subclass is used.
        layout.findViewById<View>(R.id.routePartTypeTextView)!!.visibility = View.GONE
        routePartAddressTextView?.text = routePart?.address
        // The checkboxes are linked to each other and to the part first, and then their values are
        // set from isCollected. Non-collectable parts hide both boxes.
        if (routePart is Collectable) {
            LayoutUtil.linkCheckBoxesTogetherAndWithCollectable(
                collectedCheckBox!!,
                notCollectedCheckBox!!,
                routePart as Collectable
            )
            LayoutUtil.setCheckBoxValues(
                collectedCheckBox!!,
                notCollectedCheckBox!!,
                (routePart as Collectable).isCollected
            )
        } else {
            collectedCheckBox?.visibility = View.GONE
            notCollectedCheckBox?.visibility = View.GONE
        }
        routePart?.let { routePartImage?.setImageBitmap(it.getImage(context!!)) }
        routePart?.let { routeStateButton?.setImageBitmap(it.routeState.getImage(context!!)) }
        routeStateButton?.setOnClickListener {
            // Reads the field at tap time, so a part restored after creation is still used.
            val part = routePart ?: return@setOnClickListener
            val routeStateDialog =
                RouteStateDialog.getInstance(part)
            routeStateDialog.show(
                (activity as NavigationActivity).supportFragmentManager,
                "RouteStateDialog"
            )
        }
        return layout
    }

    /**
     * Callbacks are ignored while the fragment is not visible. The image comes from the part
     * passed in, and the update is posted to the UI thread because the caller's thread is not
     * known.
     */
    override fun onRouteStateUpdate(routePart: NaviRoutePart) {
        if (isVisible) {
            if (navigationActivity != null) {
                navigationActivity!!.runOnUiThread {
                    routeStateButton?.setImageBitmap(
                        routePart.routeState.getImage(navigationActivity!!)
                    )
                }
            }
        }
    }

    /**
     * Like onRouteStateUpdate, this posts to the UI thread, and the boxes show whatever
     * isCollected reports at that moment.
     */
    override fun onCollectUpdate(collectable: Collectable) {
        if (isVisible) {
            if (navigationActivity != null) {
                navigationActivity!!.runOnUiThread {
                    LayoutUtil.setCheckBoxValues(
                        collectedCheckBox!!,
                        notCollectedCheckBox!!,
                        collectable.isCollected
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (routePart != null) {
            routePart!!.removeStateUpdateListener(this)
        }
        // A Collectable part was registered for both kinds of update in onCreateView, so both are
        // removed here.
        if (routePart is Collectable) {
            (routePart as Collectable).removeCollectUpdateListener(this)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(routePart: NaviRoutePart): RoutePartInfoFragment {
            // The subclass follows the runtime type, for example a NaviOutlet gets
            // OutletInfoFragment, whose button casts routePart back to NaviOutlet. Any other type
            // gets the plain base panel.
            val fragment: RoutePartInfoFragment = when (routePart) {
                is NaviEvent -> {
                    EventInfoFragment()
                }
                is NaviOutlet -> {
                    OutletInfoFragment()
                }
                is NaviPlace -> {
                    PlaceInfoFragment()
                }
                else -> {
                    RoutePartInfoFragment()
                }
            }
            // The part is assigned directly before the fragment is attached, which is why
            // onSaveInstanceState keeps its id for recreation.
            fragment.routePart = routePart
            return fragment
        }
    }
}

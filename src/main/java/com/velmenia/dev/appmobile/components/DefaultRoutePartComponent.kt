/*
 * Inflates one row for a route part and adds it to parentView, showing the part's label and an
 * address. An explicit address takes precedence over the part's own address. For Collectable parts
 * the row also shows a green or red tick and subscribes to collect updates to keep that tick
 * current. onDestroy undoes both the subscription and the row, so it has to be called to stop the
 * part from holding a reference to this component.
 */
package com.velmenia.dev.appmobile.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.adapters.NavigationRoutePartListAdapter
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.BaseRoutePart

class DefaultRoutePartComponent(
    var activity: Activity,
    private val parentView: LinearLayout,
    var routePart: BaseRoutePart,
    var address: String?
) : Collectable.OnCollectUpdateListener, NavigationRoutePartListAdapter.RoutePartComponent {
    var view: View
    private val routePartLabel: TextView
    var routePartAddress: TextView
    var routePartCollectedImage: ImageView

    init {
        val layoutInflater = activity.applicationContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The row is inflated with no parent and attachToRoot false, then added to parentView by
        // hand further down.
        view = layoutInflater.inflate(R.layout.component_item_navigation_layout, null, false)
        routePartLabel = view.findViewById(R.id.routePartLabel)!!
        routePartAddress = view.findViewById(R.id.routePartAddress)!!
        routePartCollectedImage = view.findViewById(R.id.routePartCollected)!!
        routePartLabel.text = routePart.label
        // For example, address "Main St" is shown as is, while a null address falls back to
        // routePart.address.
        routePartAddress.text = address ?: routePart.address
        parentView.addView(view)
        if (routePart is Collectable) {
            routePartCollectedImage.visibility = View.VISIBLE
            var collectable = routePart as Collectable
            setCollectStateImage(collectable)
            // The listener is registered after the first icon is set, and stays registered until
            // onDestroy.
            collectable.addCollectUpdateListener(this)
        } else {
            routePartCollectedImage.visibility = View.GONE
        }
    }

    /**
     * A green tick means collected; any other state shows the red tick.
     */
    private fun setCollectStateImage(collectable: Collectable) {
        if (collectable.isCollected) routePartCollectedImage.setImageResource(R.drawable.ic_tick_circle_green) else routePartCollectedImage.setImageResource(
            R.drawable.ic_tick_circle_red
        )
    }

    override fun onCollectUpdate(collectable: Collectable) {
        // Uses runOnUiThread so the icon changes on the UI thread whichever thread reports the
        // update.
        activity.runOnUiThread { setCollectStateImage(collectable) }
    }

    override fun onDestroy() {
        // Mirrors the registration in init, so a Collectable part no longer calls back into this
        // component.
        if (routePart is Collectable) (routePart as Collectable).removeCollectUpdateListener(this)
        parentView.removeView(view)
    }
}

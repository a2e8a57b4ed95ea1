/*
 * RecyclerView adapter that shows one row per route part. onBindViewHolder builds the row's
 * content component, a PlaceComponent for a NaviPlace and a DefaultRoutePartComponent for anything
 * else, after destroying whatever component the reused holder still carried; onViewRecycled
 * destroys it when the row leaves the screen. The row whose part equals routePartOnDisplay gets
 * the gray background, and onRoutePartDisplayChanged rebinds the old and new highlighted rows. Row
 * taps go to the listener, and state-icon taps go to the lambda set through setCallback.
 */
package com.velmenia.dev.appmobile.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.components.DefaultRoutePartComponent
import com.velmenia.dev.appmobile.components.PlaceComponent
import com.velmenia.dev.appmobile.databinding.RoutePartItemNavigationLayoutBinding
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.models.place.NaviPlace
import com.velmenia.dev.appmobile.utils.ExtArrayList

/**
 * The round's route parts in order, the one on display highlighted. Tapping a row reports it to
 * the listener; tapping its state icon hands it to the callback (the route state dialog).
 */
class NavigationRoutePartListAdapter(
    private var routeParts: ExtArrayList<NaviRoutePart>,
    private var routePartOnDisplay: NaviRoutePart?,
    private val listener: OnRoutePartClickedListener?,
    private val activity: Activity
) : RecyclerView.Adapter<NavigationRoutePartListAdapter.ViewHolder>() {

    interface OnRoutePartClickedListener {
        fun onRoutePartClicked(routePart: NaviRoutePart)
    }

    /** A row's content built for one route part; onDestroy removes its views and listeners. */
    interface RoutePartComponent {
        fun onDestroy()
    }

    /**
     * Stays null until setCallback is called, so state-icon taps do nothing before then; the click
     * lambda reads this field at tap time, so a later setCallback still reaches rows that are
     * already bound.
     */
    private var callback: ((NaviRoutePart) -> Unit)? = null

    class ViewHolder(val binding: RoutePartItemNavigationLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        var component: RoutePartComponent? = null
    }

    fun setCallback(callback: (NaviRoutePart) -> Unit) {
        this.callback = callback
    }

    /**
     * Only swaps the list reference; no notify call is made here, so shown rows keep their old
     * content until the adapter is told to refresh.
     */
    fun updateList(routeParts: ExtArrayList<NaviRoutePart>) {
        this.routeParts = routeParts
    }

    /**
     * indexOf matches by equals and gives -1 for null or absent parts, which are skipped. For
     * example, moving the display from index 2 to index 5 rebinds row 2 without the highlight and
     * row 5 with it.
     */
    fun onRoutePartDisplayChanged(routePart: NaviRoutePart?) {
        val previous = routeParts.indexOf(routePartOnDisplay)
        routePartOnDisplay = routePart
        if (previous >= 0) notifyItemChanged(previous)
        val current = routeParts.indexOf(routePart)
        if (current >= 0) notifyItemChanged(current)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RoutePartItemNavigationLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val routePart = routeParts[position]
        // Holders are reused, so the component built for the previous part must be destroyed
        // before this row gets a new one.
        holder.component?.onDestroy()
        holder.component = if (routePart is NaviPlace)
            PlaceComponent(activity, holder.binding.wrapperItemLayout, routePart)
        else
            DefaultRoutePartComponent(activity, holder.binding.wrapperItemLayout, routePart, null)
        holder.itemView.setBackgroundResource(
            if (routePart == routePartOnDisplay) R.drawable.bg_gray_radius10dp else R.drawable.bg_no_color_no_radius
        )
        // Any state other than VISITED or CANCELED clears the image, so a reused row does not keep
        // the previous part's tick.
        when (routePart.routeState) {
            RouteState.VISITED -> holder.binding.routeStateImage.setImageResource(R.drawable.ic_tick_circle_green)
            RouteState.CANCELED -> holder.binding.routeStateImage.setImageResource(R.drawable.ic_tick_circle_red)
            else -> holder.binding.routeStateImage.setImageDrawable(null)
        }
        holder.binding.routeStateImage.visibility = View.VISIBLE
        // Each lambda captures this row's routePart, so rebinding the holder replaces both
        // listeners with ones for the new part.
        holder.binding.routeStateImage.setOnClickListener { callback?.invoke(routePart) }
        holder.binding.routePartItemLayout.setOnClickListener { listener?.onRoutePartClicked(routePart) }
    }

    /**
     * Releases the row's component as it leaves the screen and nulls it, so the next bind has
     * nothing left to destroy twice.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.component?.onDestroy()
        holder.component = null
    }

    override fun getItemCount(): Int = routeParts.size
}

/*
 * Lists route parts with alternating row backgrounds. Each row shows an image, a label and an
 * optional address. Tapping a row passes its route part to RoutePartClickListener. Each bind sets
 * the label's width according to whether an address is present.
 */
package com.velmenia.dev.appmobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.utils.LayoutUtil

class SelectRoutePartListAdapter(private val context: Context, private val listener: RoutePartClickListener, private val routeParts: Array<MapsRoutePart>) : RecyclerView.Adapter<SelectRoutePartListAdapter.ViewHolder>() {

    interface RoutePartClickListener {
        fun onRoutePartClicked(routePart: MapsRoutePart)
    }

    /**
     * Looks up the row container, label, address and image views once per inflated row, and fails
     * with `!!` if the layout lacks any of them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout = itemView.findViewById(R.id.fragmentListItemPoiSelect)!!
        var routePartLabel: TextView = itemView.findViewById(R.id.routePartLabel)!!
        var routePartAddress: TextView = itemView.findViewById(R.id.routePartAddress)!!
        var routePartImage: ImageView = itemView.findViewById(R.id.poiImage)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectRoutePartListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.route_part_item_select_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectRoutePartListAdapter.ViewHolder, position: Int) {

        // Even positions get the gray rounded background and odd ones the plain one, so rows 0, 1
        // and 2 alternate gray, plain, gray. The background is set on every bind because rows are
        // recycled.
        if (position.rem(2) == 0)
            holder.itemView.setBackgroundResource(R.drawable.bg_gray_radius10dp)
        else
            holder.itemView.setBackgroundResource(R.drawable.bg_no_color_no_radius)

        val routePart = routeParts[position]

        // The click handler sits on the row's ConstraintLayout and reports the route part bound at
        // this position.
        holder.layout.setOnClickListener {
            listener.onRoutePartClicked(routePart)
        }

        // The image is built from the route part with the adapter's context each time the row
        // binds.
        holder.routePartImage.setImageBitmap(routePart.getImage(context))
        holder.routePartLabel.text = routePart.label

        // Without an address, the address view is hidden and the label is given the width returned
        // for 390, so it fills the row. With an address, the label's width comes from 140, leaving
        // room for the address text. Both branches set visibility and width, so a recycled row
        // does not keep the other case's layout.
        if (routePart.address == null) {

            holder.routePartAddress.visibility = View.GONE
            val layoutParams = holder.routePartLabel.layoutParams
            layoutParams.width = LayoutUtil.convertDipToPixel(390, context)
            holder.routePartLabel.layoutParams = layoutParams

        } else {
            holder.routePartAddress.visibility = View.VISIBLE
            val layoutParams = holder.routePartLabel.layoutParams
            layoutParams.width = LayoutUtil.convertDipToPixel(140, context)
            holder.routePartLabel.layoutParams = layoutParams
            holder.routePartAddress.text = routePart.address
        }
    }

    override fun getItemCount(): Int {
        return routeParts.size
    }
}

/*
 * Lists drivers and allows at most one selected row, which selectedDriverPosition tracks. The
 * selected row is inflated from a different layout, chosen through getItemViewType. Tapping a row
 * toggles the selection, refreshes the rows involved and reports the change through
 * SelectDriverListener. replaceAll clears the selection and tells the listener before it swaps the
 * data, whereas add only swaps the array and sends no notify calls.
 */
package com.velmenia.dev.appmobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.database.entities.Driver

class SelectNameRecyclerViewAdapter(private val selectListener: SelectDriverListener) :
    RecyclerView.Adapter<SelectNameRecyclerViewAdapter.ViewHolder>() {
    // selected Driver item, -1: not any position selected
    var selectedDriverPosition = -1
    /**
     * Backs every position in the list; any value of selectedDriverPosition other than -1 indexes
     * into this array.
     */
    var listDriver = arrayOf<Driver>()

    /**
     * Holds the driver bound to this row together with its name views, which are looked up once
     * per inflated view.
     */
    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var driver: Driver? = null
        var nameContainer: LinearLayout = view.findViewById(R.id.nameContainer)!!
        var firstNameView: TextView
        var lastNameView: TextView

        init {
            firstNameView = view.findViewById(R.id.firstName)!!
            lastNameView = view.findViewById(R.id.lastName)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder

        // View type 0 inflates the selected layout and 1 the normal one; getItemViewType returns
        // only these two values, and anything else throws.
        when (viewType) {
            0 -> {
                val view = inflater.inflate(
                    R.layout.fragment_select_name_selected, parent, false
                )
                holder = ViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.fragment_select_name, parent, false)
                holder = ViewHolder(view)
            }
            else -> throw IllegalStateException("Unexpected selectType value: $viewType")
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindStaticDriverView(holder, position)

        // The closure keeps the position from bind time, and that position is what gets selected
        // or unselected.
        holder.nameContainer.setOnClickListener { updateSelectedDriver(position) }
    }

    override fun getItemViewType(position: Int): Int {
        // Because the view type depends on the selection, notifyItemChanged after a selection
        // change makes the row rebind with the other layout.
        return if (position ==
            selectedDriverPosition
        ) 0
        else 1 // 0 SELECT_TYPE, 1 UNSELECT_TYPE
    }


    private fun updateSelectedDriver(position: Int) {
        // Example: with row 2 selected, tapping 2 sets -1, refreshes row 2 and calls
        // onDriverUnSelect. Tapping 5 instead refreshes rows 2 and 5 and passes listDriver[5] to
        // onDriverSelect.
        if (selectedDriverPosition == position) {
            selectedDriverPosition = -1
            notifyItemChanged(position)

            selectListener.onDriverUnSelect()
        } else {
            // The old row is notified before the index moves, so it redraws with the unselected
            // layout; when nothing is selected, this call receives -1.
            notifyItemChanged(selectedDriverPosition)
            selectedDriverPosition = position
            notifyItemChanged(position)

            selectListener.onDriverSelect(listDriver[position])
        }
    }

    private fun bindStaticDriverView(driverViewHolder: ViewHolder, position: Int) {
        // The driver is stored in the holder and its first and last names are copied into the two
        // labels.
        driverViewHolder.driver = listDriver[position]
        driverViewHolder.firstNameView.text = driverViewHolder.driver?.firstname
        driverViewHolder.lastNameView.text = driverViewHolder.driver?.lastname
    }

    fun add(drivers: List<Driver>) {
        // Swaps the array without notifying the view and keeps the current selectedDriverPosition.
        listDriver = drivers.toTypedArray()
    }

    fun replaceAll(drivers: List<Driver>) {
        // The old row is refreshed, the selection is reset and the listener is told about the
        // unselect, even when nothing was selected, before the new array is installed and every
        // row is redrawn.
        notifyItemChanged(selectedDriverPosition)
        selectedDriverPosition = -1
        selectListener.onDriverUnSelect()

        listDriver = drivers.toTypedArray()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listDriver.size
    }

    interface SelectDriverListener {
        fun onDriverSelect(selectedDriver: Driver)

        fun onDriverUnSelect()
    }
}

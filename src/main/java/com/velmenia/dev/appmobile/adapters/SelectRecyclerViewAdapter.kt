/*
 * Shows either rounds or vehicles in one RecyclerView list, chosen once by selectType, and lets
 * the user pick at most one item. The selected position is stored in selectedRoundIndex or
 * selectedVehicleIndex. getItemViewType turns that position into a view type, and
 * onCreateViewHolder turns the view type into the highlighted or plain layout. Taps go through
 * updateSelectedRoundIndex or updateSelectedVehicleIndex, which rebind the affected rows and
 * report to the ActionItemListener. Binding and item counts read the rounds or vehicles array by
 * position, while roundSortedList is filled alongside it for rounds.
 */
package com.velmenia.dev.appmobile.adapters

import android.app.AlertDialog
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.database.entities.Vehicle
import com.velmenia.dev.appmobile.models.ApiStream
import com.velmenia.dev.appmobile.models.round.ApiRound
import com.velmenia.dev.appmobile.models.round.ApiRoundNull
import com.velmenia.dev.appmobile.utils.DataConstants
import com.velmenia.dev.appmobile.utils.DateUtil

import kotlinx.coroutines.Job

class SelectRecyclerViewAdapter(
    rounds: Array<ApiRound>?,
    vehicles: Array<Vehicle>?,
    private val selectType: Type,
    listener: ActionItemListener
) : RecyclerView.Adapter<SelectRecyclerViewAdapter.ViewHolder>() {
    /**
     * -1 means nothing is selected. Otherwise the value is an adapter position in the rounds
     * array, and that row is drawn with view type 0.
     */
    var selectedRoundIndex = -1
    /**
     * -1 means nothing is selected. Otherwise the value is a position in vehicles, and that row is
     * drawn with view type 2.
     */
    var selectedVehicleIndex = -1

    var rounds: Array<ApiRound>?
    private var vehicles: Array<Vehicle>?

    var listener: ActionItemListener
    /**
     * Its callbacks forward every insert, remove, move and change straight to this adapter's
     * notify methods. Two rounds count as the same item only when they are the same object; equals
     * decides whether the contents changed.
     */
    private val roundSortedList = SortedList(
        ApiRound::class.java,
        object : SortedList.Callback<ApiRound>() {
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int) {
                notifyItemRangeChanged(position, count)
            }

            override fun areItemsTheSame(item1: ApiRound, item2: ApiRound): Boolean {
                return item1 === item2
            }

            override fun areContentsTheSame(oldItem: ApiRound, newItem: ApiRound): Boolean {
                return oldItem == newItem // compare by contents
            }

            override fun compare(a: ApiRound, b: ApiRound) = ALPHABETICAL_COMPARATOR.compare(a, b)
        }
    )


    /**
     * In ROUND mode rounds must not be null: the !! throws at construction otherwise. In VEHICLE
     * mode the sorted list stays empty.
     */
    init {
        this.rounds = rounds
        this.vehicles = vehicles
        this.listener = listener
        if (this.selectType == Type.ROUND) {
            roundSortedList.addAll(this.rounds!!.toMutableList())
        }
    }

    /**
     * View types 0 and 2 use the highlighted layout and 1 and 3 use the plain one, matching
     * getItemViewType. Both layouts must contain every id that ViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> RoundViewHolder(
                inflater.inflate(
                    R.layout.fragment_select_item_selected,
                    parent,
                    false
                ),
                listener
            )
            1 -> RoundViewHolder(
                inflater.inflate(R.layout.fragment_select_item, parent, false),
                listener
            )
            2 -> VehicleViewHolder(
                inflater.inflate(
                    R.layout.fragment_select_item_selected,
                    parent,
                    false
                ),
                listener
            )
            3 -> VehicleViewHolder(
                inflater.inflate(R.layout.fragment_select_item, parent, false),
                listener
            )
            else -> throw IllegalStateException("Unexpected selectType value: $viewType")
        }
    }

    /**
     * The holder cast matches selectType, because getItemViewType only hands out round types in
     * ROUND mode and vehicle types in VEHICLE mode.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = holder.view.resources
        when (selectType) {
            Type.ROUND -> {
                bindRoundView(holder as RoundViewHolder, position, res)
            }
            Type.VEHICLE -> {
                bindVehicleView(holder as VehicleViewHolder, position, res)
            }
            else -> {
                throw IllegalStateException("Unexpected selectType value: $selectType")
            }
        }
    }

    /**
     * Clears the selection and calls onRoundUnSelect even when nothing was selected. rounds must
     * not be null. Stale entries are removed from the end of the sorted list first, so removals
     * never shift indexes not yet visited; the new items are then added in one batch, and a full
     * refresh rebinds every row.
     */
    fun replaceAllRounds(rounds: Array<ApiRound>?) {
        notifyItemChanged(selectedRoundIndex)
        selectedRoundIndex = -1
        listener.onRoundUnSelect()
        this.rounds = rounds
        roundSortedList.apply {
            beginBatchedUpdates()
            (size() - 1 downTo 0).forEach { index ->
                get(index).let { round -> if (!this@SelectRecyclerViewAdapter.rounds!!.contains(round)) remove(round) }
            }
            addAll(this@SelectRecyclerViewAdapter.rounds!!.toList())
            endBatchedUpdates()
        }
        this@SelectRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * vehicles must not be null. initVehicles resets the array first, so the new vehicles replace
     * the old ones instead of being appended. For example, refresh=true with 3 vehicles gives 4
     * rows, with the placeholder at position 0.
     */
    fun replaceAllVehicles(vehicles: Array<Vehicle>?, refresh: Boolean) {
        notifyItemChanged(selectedVehicleIndex)
        selectedVehicleIndex = -1
        listener.onVehicleUnSelect()
        this.initVehicles(refresh)
        this.vehicles = this.vehicles?.plus(vehicles!!)
        notifyDataSetChanged()
    }

    /**
     * With refresh set, the list starts with a placeholder vehicle whose state is OK, so it is
     * offered as the first choice.
     */
    private fun initVehicles(refresh: Boolean) {
        vehicles = arrayOf()
        if (refresh) {
            val vehicle =
                Vehicle("", "Ne pas identifier", "N/A", DataConstants.State.OK.state)
            vehicles = vehicles?.plus(vehicle)
        }
    }

    /**
     * Tapping the selected row again deselects it. Tapping another row rebinds both the old row
     * and the new one so their layouts swap. For example, if 2 is selected and the user taps 5,
     * rows 2 and 5 rebind, onRoundUnSelect fires, and then onRoundSelect fires for rounds[5].
     */
    private fun updateSelectedRoundIndex(position: Int) {
        val previousSelectedItemIndex = swapSelectedRoundIndex(position)
        if (previousSelectedItemIndex == position) {
            // Item unselected
            swapSelectedRoundIndex(-1)
            notifyItemChanged(position)
            listener.onRoundUnSelect()
        } else {
            // Item selected
            notifyItemChanged(previousSelectedItemIndex)
            notifyItemChanged(position)
            if (previousSelectedItemIndex != -1)
                listener.onRoundUnSelect()
            listener.onRoundSelect(rounds!![position])
        }
    }

    /**
     * Works like the round version, but moving from one vehicle to another fires only
     * onVehicleSelect, without onVehicleUnSelect.
     */
    fun updateSelectedVehicleIndex(position: Int) {
        val previousSelectedItemIndex = swapSelectedVehicleIndex(position)
        if (previousSelectedItemIndex == position) {
            // Item unselected
            swapSelectedVehicleIndex(-1)
            notifyItemChanged(position)
            listener.onVehicleUnSelect()
        } else {
            // Item selected
            notifyItemChanged(previousSelectedItemIndex)
            notifyItemChanged(position)
            listener.onVehicleSelect(vehicles!![position])
        }
    }

    /**
     * Returns -1 when vehicles is null or no id matches.
     */
    fun getPositionByIdVehicle(vehicleId: String): Int {
        return vehicles?.indexOfFirst { it.id == vehicleId } ?: -1
    }

    /**
     * The click handlers capture the position at bind time. The time pattern puts a literal h
     * between hours and minutes, as in 14h30, and a null plannedDate shows empty text.
     */
    private fun bindRoundView(roundViewHolder: RoundViewHolder, position: Int, res: Resources) {
        val round = rounds!![position]
        roundViewHolder.imageRoundRealised.visibility = if (round.isRealised) View.VISIBLE else View.GONE
        roundViewHolder.nameView.text = round.label
        if (round is ApiRoundNull) {
            roundViewHolder.subText1View.visibility = View.GONE
        } else {
            roundViewHolder.subText1View.visibility = View.VISIBLE
            roundViewHolder.subText1View.text =
                round.plannedDate
                    ?.let { DateUtil.format(it.time, "EEE dd MMM HH'h'mm") }
                    ?: ""
        }

        val stream: ApiStream? = round.getStream()
        if (stream != null) {
            roundViewHolder.subText2View.visibility = View.VISIBLE
            roundViewHolder.subText2View.text = String.format(
                res.getString(R.string.round_flow_type_placeholder),
                stream.label
            )

            roundViewHolder.imageView.visibility = View.VISIBLE
            roundViewHolder.imageView.setImageBitmap(
                stream.getImage(
                    100
                )
            )
        } else {
            roundViewHolder.subText2View.visibility = View.GONE
            roundViewHolder.imageView.visibility = View.GONE
        }
        roundViewHolder.itemLayoutContainer.setOnClickListener {
            updateSelectedRoundIndex(position)
        }

        // The info button selects the row if it is not already selected, but never deselects it,
        // and then reports the round.
        roundViewHolder.itemInfoButton.setOnClickListener {
            if (selectedRoundIndex != position)
                updateSelectedRoundIndex(position)
            listener.onRoundInfoClick(round)
        }
    }

    /**
     * The vehicle icon is set once in VehicleViewHolder, so binding only fills the text fields.
     */
    private fun bindVehicleView(
        vehicleViewHolder: VehicleViewHolder,
        position: Int,
        res: Resources
    ) {
        val vehicle = vehicles!![position]
        vehicleViewHolder.imageRoundRealised.visibility = View.GONE

        vehicleViewHolder.nameView.text = vehicle.label
        vehicleViewHolder.subText1View.text = String.format(
            res.getString(R.string.vehicle_tonnage_placeholder),
            vehicle.weight ?: ""
        )

        vehicleViewHolder.subText2View.text = String.format(
            res.getString(R.string.vehicle_registration_placeholder),
            vehicle.licensePlate
        )

        vehicleViewHolder.itemLayoutContainer.setOnClickListener {
            updateSelectedVehicleIndex(position)
        }

        // The dialog shows "available" only when state equals the OK state. A null or any other
        // state shows "not available".
        vehicleViewHolder.itemInfoButton.setOnClickListener {
            var alertDialog = AlertDialog.Builder(it.context)
            alertDialog.setIcon(R.drawable.ic_info_blue)
            alertDialog.setTitle(vehicle.label)
            alertDialog.setMessage(
                String.format(
                    res.getString(R.string.vehicle_dialog_message),
                    vehicle.weight ?: "",
                    vehicle.licensePlate,
                    res.getString(
                        if (vehicle.state == null || vehicle.state != DataConstants.State.OK.state)
                            R.string.not_available else R.string.available
                    )
                )
            )
            alertDialog.create().show()
        }
    }

    /**
     * This is what makes RecyclerView use the highlighted layout for the selected row: changing
     * the selected index and notifying that row switches its view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (selectType) {
            Type.ROUND -> {
                if (position == selectedRoundIndex) 0 else 1
            }
            Type.VEHICLE -> {
                if (position == selectedVehicleIndex) 2 else 3
            }
            else -> {
                throw IllegalStateException("Unexpected selectType value: $selectType")
            }
        }
    }

    /**
     * The array for the active mode must not be null here, or the !! throws.
     */
    override fun getItemCount(): Int {
        return when (selectType) {
            Type.ROUND -> {
                rounds!!.size
            }
            Type.VEHICLE -> {
                vehicles!!.size
            }
            else -> {
                throw IllegalStateException("Unexpected selectType value: $selectType")
            }
        }
    }

    /**
     * Stores the new index and returns the old one, so the caller can tell a re-tap (old equals
     * new) from a new selection.
     */
    private fun swapSelectedRoundIndex(position: Int): Int {
        val oldPosition = selectedRoundIndex
        selectedRoundIndex = position
        return oldPosition
    }


    private fun swapSelectedVehicleIndex(position: Int): Int {
        val oldPosition = selectedVehicleIndex
        selectedVehicleIndex = position
        return oldPosition
    }

    /**
     * Each lookup throws at creation when an id is missing from the inflated layout.
     */
    open class ViewHolder(var view: View, var listener: ActionItemListener) :
        RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.itemName)!!
        var subText1View: TextView = view.findViewById(R.id.subText1)!!
        var subText2View: TextView = view.findViewById(R.id.subText2)!!
        var imageView: ImageView = view.findViewById(R.id.itemImageView)!!
        var imageRoundRealised: ImageView = view.findViewById(R.id.imgRoundRealised)!!
        var itemLayoutContainer: ConstraintLayout = view.findViewById(R.id.itemLayoutContainer)!!
        var itemInfoButton: ImageButton = view.findViewById(R.id.itemInfoButton)!!
    }

    class RoundViewHolder(view: View, listener: ActionItemListener) : ViewHolder(view, listener)
    class VehicleViewHolder(view: View, listener: ActionItemListener) : ViewHolder(view, listener) {
        init {
            imageView.setImageResource(R.drawable.ic_vehicle)
        }
    }

    enum class Type {
        ROUND, VEHICLE
    }

    interface ActionItemListener {
        fun onVehicleSelect(vehicle: Vehicle)
        fun onVehicleUnSelect()
        fun onRoundSelect(round: ApiRound): Job?
        fun onRoundUnSelect()
        fun onRoundInfoClick(round: ApiRound)
    }


    companion object {
        /**
         * Any ApiRoundNull sorts before a real round; for example, (real, null) gives 1, so the
         * real round goes after. All other pairs, including two ApiRoundNull entries, use
         * case-sensitive label order.
         */
        val ALPHABETICAL_COMPARATOR =
            Comparator<ApiRound>() { round1, round2 ->
                when {
                    round1 !is ApiRoundNull && round2 is ApiRoundNull -> 1
                    round1 is ApiRoundNull && round2 !is ApiRoundNull -> -1
                    else -> round1.label.compareTo(round2.label)
                }
            }

        /**
         * Leaves vehicles null, so only ROUND mode is valid, and rounds must not be null.
         */
        fun forRound(
            rounds: Array<ApiRound>?,
            listener: ActionItemListener
        ): SelectRecyclerViewAdapter {
            return SelectRecyclerViewAdapter(rounds, null, Type.ROUND, listener)
        }

        /**
         * Leaves rounds null. vehicles must not be null before getItemCount or binding is reached.
         */
        fun forVehicle(
            vehicles: Array<Vehicle>?,
            listener: ActionItemListener
        ): SelectRecyclerViewAdapter {
            return SelectRecyclerViewAdapter(null, vehicles, Type.VEHICLE, listener)
        }
    }
}

/*
 * Shows the containers of a producing place as list rows, each bound from a ContainerWithRealised.
 * Assigning the containers list redraws every row. Binding fills the shared label and stream views
 * first, then chooses one of two layouts by shouldCollect: a clickable white row for containers to
 * collect, or an estimation row with a seek bar and plus and minus buttons. A remove icon appears
 * only while the container has an active incoming rotation. The adapter never changes a container
 * itself; each user action goes to one of the four constructor callbacks.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.getColorInt
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.progress
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationType
import com.velmenia.dev.appmobile.databinding.FragmentContainerInProducingPlaceBinding
import com.velmenia.dev.appmobile.utils.extensions.setOnStopTrackingTouchListener
import com.velmenia.dev.appmobile.utils.extensions.setTextColorRes

class ContainerRecyclerViewAdapter(
    private val onContainerClick: (ContainerWithRealised) -> Unit,
    private val onCancelRotationClick : (ContainerWithRealised) -> Unit,
    private val onContainerEstimationChanged: (ContainerWithRealised, Int) -> Unit,
    private val onContainerActionClick: (ContainerWithRealised) -> Unit
) : RecyclerView.Adapter<ContainerRecyclerViewAdapter.ViewHolder>() {
    /**
     * No diff is computed, so every assignment rebinds all rows, even when the same list is
     * assigned again.
     */
    var containers: List<ContainerWithRealised> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(
        val binding: FragmentContainerInProducingPlaceBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentContainerInProducingPlaceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val containerWithRealised = containers[position]
        val containerWithIdProducingPlaceAndStreamAndDefinition
                = containers[position].containerWithIdProducingPlaceAndStreamAndDefinition
        // Destructuring reads the wrapper's first three component functions in order, so they must
        // stay producing place id, stream and container definition.
        val (producingPlaceId, streamDto, containerDefinitionDto) = containerWithIdProducingPlaceAndStreamAndDefinition
        val rotations = containers[position].rotations

        //------------------------General data views---------------------------//
        holder.binding.labelContainer.text = producingPlaceId.label
        holder.binding.streamContainer.text = streamDto.label
        // The stream label's background is tinted with the stream's color.
        holder.binding.streamContainer.background.setTint(streamDto.getColorInt())
        holder.binding.containerWeight.text = containerDefinitionDto.label

        //------------------------Data views depending of container type---------------------------//
        if (containerWithRealised.containerRealised.shouldCollect) {
            bindCollectableContainer(holder, containerWithRealised)
        } else {
            bindEstimableContainer(holder, containerWithRealised)
        }

        //------------------------Rotation views depending of rotation status linked to container---------------------------//
        if (isContainerInRotation(rotations)) {
            holder.binding.removeInRotationImg.visibility = View.VISIBLE
            holder.binding.removeInRotationImg.setOnClickListener {
                // The container is read from the current list at click time using the bound
                // position, not from the local captured above.
                onCancelRotationClick(containers[position])
            }
        } else {
            // Hiding the icon here matters because holders are reused, and a previous row may have
            // shown it.
            holder.binding.removeInRotationImg.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return containers.size
    }

    /**
     * Returns true as soon as any rotation is of type IN and not deleted; for example [OUT,
     * deleted IN, IN] gives true, while [deleted IN] or an empty list gives false.
     */
    private fun isContainerInRotation(rotations: List<RotationHistory>): Boolean {
        if (rotations.isEmpty()) return false
        for (rotation in rotations){
            if (rotation.type == RotationType.IN && !rotation.isDeleted) return true
        }
        return false
    }

    private fun bindCollectableContainer(
        holder: ViewHolder,
        containerWithRealised: ContainerWithRealised
    ) {
        holder.binding.fragmentListItemContainer.setOnClickListener {
            onContainerClick(containerWithRealised)
        }
        holder.binding.fragmentListItemContainer.setBackgroundResource(R.drawable.bg_white_radius3dp)
        holder.binding.labelContainer.setTextColorRes(R.color.black)
        holder.binding.containerWeight.setTextColorRes(R.color.black)

        //hide layout estimation
        holder.binding.layoutMeasuredVolume.visibility = View.INVISIBLE
    }

    private fun bindEstimableContainer(
        holder: ViewHolder,
        containerWithRealised: ContainerWithRealised
    ) {
        // Clearing the background and listener undoes what bindCollectableContainer set on a
        // reused holder, so estimable rows do not react to taps.
        holder.binding.fragmentListItemContainer.background = null
        holder.binding.fragmentListItemContainer.setOnClickListener(null)
        holder.binding.labelContainer.setTextColorRes(R.color.default_text_color)
        holder.binding.containerWeight.setTextColorRes(R.color.default_text_color)

        //show layout estimation
        holder.binding.layoutMeasuredVolume.visibility = View.VISIBLE
        // The seek bar and its text show the same value, for example 40 shows as "40%".
        holder.binding.fillingRateSeekBar.progress = containerWithRealised.progress
        holder.binding.fillingRateValueTextView.text = "${containerWithRealised.progress}%"
        holder.binding.fillingRateSeekBar.setOnStopTrackingTouchListener {
            // The value is sent only when the user releases the thumb; a null seek bar skips the
            // callback.
            onContainerEstimationChanged(containerWithRealised, it?.progress ?: return@setOnStopTrackingTouchListener)
        }
        holder.binding.minusImg.setOnClickListener {
            // The buttons pass the bound progress minus or plus 10 without reading the seek bar,
            // so 40 gives 30 or 50; the row shows the new value only when it is bound again.
            onContainerEstimationChanged(containerWithRealised, containerWithRealised.progress - 10)
        }
        holder.binding.plusImg.setOnClickListener {
            onContainerEstimationChanged(containerWithRealised, containerWithRealised.progress + 10)
        }
        holder.binding.imgActionPlus.setOnClickListener {
            onContainerActionClick(containerWithRealised)
        }
    }
}

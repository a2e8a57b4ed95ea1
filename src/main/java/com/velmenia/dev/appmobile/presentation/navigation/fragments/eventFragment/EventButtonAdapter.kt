package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.databinding.EventDefinitionCategoryButtonItemBinding
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

// The EventButtonAdapter class
class EventButtonAdapter(
    private val onClickListener: (EventButton) -> Unit,
    private val isBottomSheetDialog: Boolean
) :
    RecyclerView.Adapter<EventButtonAdapter.EventButtonViewHolder>() {

    // This will hold the list of EventButton objects to display
    var eventButtons = emptyList<EventButton>()
        set(value) {
            // Every assignment redraws all rows, even for an equal list; nothing is diffed per
            // item.
            field = value
            notifyDataSetChanged()
        }

    // This method creates the ViewHolder for the adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventButtonViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = EventDefinitionCategoryButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventButtonViewHolder(binding)
    }

    // This method binds the data to the ViewHolder
    override fun onBindViewHolder(holder: EventButtonViewHolder, position: Int) {
        val button = eventButtons[position]
        // The flag is fixed per adapter, so every recycled holder gets the same 80dp size and
        // needs no reset branch.
        if (isBottomSheetDialog) {
            // change the layout params
            holder.binding.imageView.layoutParams.height =
                LayoutUtil.convertDipToPixel(80, holder.binding.imageView.context)
            holder.binding.imageView.layoutParams.width =
                LayoutUtil.convertDipToPixel(80, holder.binding.imageView.context)
        }
        // Set the text of the button
        holder.binding.textView.text = button.label
        // The bitmap is rebuilt from the SVG string on every bind.
        holder.binding.imageView.setImageBitmap(SvgString(button.logoSvg.orEmpty()).toBitmap(250))
        // Set the click listener of the button
        holder.binding.root.setOnClickListener {
            // Captures the item bound here, so a recycled holder reports its latest item.
            onClickListener(button)
        }
    }

    // This method returns the total number of buttons in the adapter
    override fun getItemCount() = eventButtons.size

    // This is the ViewHolder for the adapter
    inner class EventButtonViewHolder(val binding: EventDefinitionCategoryButtonItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

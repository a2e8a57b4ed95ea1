/*
 * Shows a dialog anchored to the start edge that summarises the round held by a
 * SelectActivityViewModel: its container, event and segment counts, a stream badge, its label, its
 * planned date and a list of route parts. The caller passes the view model to getInstance before
 * showing the dialog. onViewCreated then observes the view model's round, so each new round value
 * rewrites the views. Tapping the container total opens ContainerToCollectDialog with the same
 * view model.
 */
package com.velmenia.dev.appmobile.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.SelectActivity
import com.velmenia.dev.appmobile.adapters.SelectRoutePartListAdapter
import com.velmenia.dev.appmobile.databinding.DialogRoundInfoBinding
import com.velmenia.dev.appmobile.utils.extensions.setOutsideTouchable
import com.velmenia.dev.appmobile.models.round.MapsRoundWrapper
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel
import androidx.fragment.app.DialogFragment

class InfoRoundDialog : DialogFragment() {
    private lateinit var binding: DialogRoundInfoBinding
    /**
     * When this is null, no observer is registered, so the views keep whatever the layout defines.
     */
    var viewModel: SelectActivityViewModel? = null

    companion object {
        fun getInstance(viewModel: SelectActivityViewModel?): InfoRoundDialog {
            val roundInfoDialog = InfoRoundDialog()
            roundInfoDialog.viewModel = viewModel
            return roundInfoDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoundInfoBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Anchor the dialog to the start edge of the screen
        dialog?.window?.attributes = dialog?.window?.attributes?.apply { gravity = Gravity.START }
        dialog?.window?.setOutsideTouchable()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // The container dialog gets this same view model, so it works from the same round. The
        // cast requires the host activity to be a SelectActivity.
        binding.totalCountContainersLayout.setOnClickListener {
            (activity as SelectActivity).supportFragmentManager.let { fragmentManager ->
                ContainerToCollectDialog.getInstance(viewModel)
                    .show(fragmentManager, "ContainerToCollectDialog")
            }
        }
        // The observer is tied to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed and does not write to a binding whose view is gone.
        viewModel?.round?.observe(
            viewLifecycleOwner
        ) { roundWrapper: MapsRoundWrapper ->
            if (roundWrapper.getContainerCount() > 0) {
                binding.totalCountContainersLayout.visibility = View.VISIBLE
                binding.countContainerInRound.text = roundWrapper.getContainerCount().toString()
                binding.labelCountContainer.setText(R.string.containers_in_round)
            } else {
                binding.totalCountContainersLayout.visibility = View.GONE
            }
            if (roundWrapper.getEventCount() > 0) {
                binding.totalCountEventsLayout.visibility = View.VISIBLE
                binding.countEventInRound.text = roundWrapper.getEventCount().toString()
                binding.labelCountEvent.setText(R.string.events_in_round)
            } else {
                binding.totalCountEventsLayout.visibility = View.GONE
            }
            if (roundWrapper.getSegmentCount() > 0) {
                binding.totalCountSegmentLayout.visibility = View.VISIBLE
                binding.countSegmentInRound.text = roundWrapper.getSegmentCount().toString()
                binding.labelCountSegment.setText(R.string.segments_in_round)
            } else {
                binding.totalCountSegmentLayout.visibility = View.GONE
            }
            // When there is no stream, the badge is hidden; otherwise its background drawable is
            // tinted with the stream colour.
            roundWrapper.getStream()?.let { stream ->
                binding.streamRound.visibility = View.VISIBLE
                binding.streamRound.background.setTint(stream.getColor())
                binding.streamRound.text = stream.label
            } ?: run {
                binding.streamRound.visibility = View.GONE
            }
            binding.labelRound.text = roundWrapper.getLabel()
            // When there is no planned date, the text view is not touched on this emission.
            roundWrapper.getPlannedDate()?.let {
                // The pattern gives the short weekday, the day, the short month and the 24-hour
                // time with a literal h between hours and minutes, e.g. Mon 05 Feb 14h30.
                binding.plannedDate.text = DateUtil.format(it.time, "EEE dd MMM HH'h'mm")
            }
            // An empty round only gets a title, chosen by whether it is free navigation; no
            // adapter is attached to the list in that case.
            if (roundWrapper.isEmpty()) {
                if (roundWrapper.isFreeNav()) {
                    binding.titleListRoutePart.text =
                        (activity as SelectActivity).getString(R.string.free_navigation_with_gps)
                } else {
                    binding.titleListRoutePart.text =
                        (activity as SelectActivity).getString(R.string.no_collect_list)
                }
            } else {
                binding.titleListRoutePart.text =
                    (activity as SelectActivity).getString(R.string.collect_list)
                // A new adapter and layout manager are set on every emission, so the list always
                // reflects the latest route parts.
                val adapter = SelectRoutePartListAdapter(
                    activity as SelectActivity, roundWrapper, roundWrapper.getRouteParts()
                )
                binding.recyclerviewPoiListSelectFragment.adapter = adapter
                binding.recyclerviewPoiListSelectFragment.layoutManager =
                    LinearLayoutManager(context)
            }
        }
    }
}

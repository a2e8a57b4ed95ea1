/*
 * Shows the containers of the view model's current round in a list and keeps the list in step with
 * that round. The list is rebuilt from each value the round emits while the dialog's view exists.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmenia.dev.appmobile.adapters.ContainerToCollectAdapter
import com.velmenia.dev.appmobile.databinding.FragmentContainerToCollectBinding
import com.velmenia.dev.appmobile.models.round.MapsRoundWrapper
import com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel

class ContainerToCollectDialog : DialogFragment() {
    private lateinit var binding: FragmentContainerToCollectBinding
    var viewModel: SelectActivityViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContainerToCollectBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A null
        // viewModel or round means nothing is observed and the list stays empty.
        viewModel?.round?.observe(viewLifecycleOwner) { round1: MapsRoundWrapper ->

            val containers = round1.getContainers().values.toList()
            binding.recyclerViewContainersToCollect.layoutManager = LinearLayoutManager(context)
            binding.recyclerViewContainersToCollect.adapter = ContainerToCollectAdapter(containers)
        }
    }

    companion object {
        fun getInstance(viewModel: SelectActivityViewModel?): ContainerToCollectDialog {
            val dialog = ContainerToCollectDialog()
            dialog.viewModel = viewModel
            return dialog
        }
    }
}

/*
 * Lists the client's outlets in a RecyclerView and replaces the adapter each time the view model's
 * getClientOutlet flow emits. Collection runs in a coroutine on the main dispatcher that starts in
 * onViewCreated and is cancelled in onDestroyView. The host activity must be a NavigationActivity,
 * and the close button dismisses the dialog.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.adapters.OutletRecyclerViewAdapter
import com.velmenia.dev.appmobile.databinding.DialogOutletBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OutletDialog : DialogFragment() {

    /**
     * This is set only on the first emission, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OutletRecyclerViewAdapter
    lateinit var recyclerView: RecyclerView

    private lateinit var binding: DialogOutletBinding

    /**
     * This holds the collecting coroutine so that onDestroyView can cancel it.
     */
    private var outletJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOutletBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = binding.recyclerViewOutlet
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The cast throws if the dialog has no activity or the activity is not a
        // NavigationActivity.
        val navigationActivity = activity as NavigationActivity
        val viewModel = navigationActivity.navigationActivityViewModel

        // Rebuild the adapter each time the client outlet list emits
        outletJob = CoroutineScope(Dispatchers.Main).launch {
            // collect keeps running until the view is destroyed. Each list gets a new adapter
            // instead of an update to the old one.
            viewModel.getClientOutlet().collect {
                // The activity is read again for each emission, and the cast throws if the dialog
                // is no longer attached to a NavigationActivity.
                val navigationActivity2 = activity as NavigationActivity
                // The adapter gets this dialog as well as the activity.
                adapter = OutletRecyclerViewAdapter(it, navigationActivity2, this@OutletDialog)
                recyclerView.adapter = adapter
            }
        }


        binding.closeOutletDialog.setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        // The scope is not tied to any lifecycle, so without this cancel the collector would keep
        // setting adapters on a destroyed view.
        outletJob?.cancel()
        outletJob = null
        super.onDestroyView()
    }
}

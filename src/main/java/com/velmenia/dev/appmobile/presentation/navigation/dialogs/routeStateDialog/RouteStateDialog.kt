/*
 * Shows a dialog that lets the user move one route part to another route state. A caller builds it
 * with getInstance, which sets the label and the part. onCreateView then inflates the binding, and
 * onViewCreated wires the buttons and sets which of them are visible, in that order, since both
 * steps read the binding and the part. Each state button passes the part's id and the chosen state
 * to the view model, which does the write, and then closes the dialog. The buttons shown depend on
 * the part's current state.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.databinding.DialogRouteStateBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation's argument names DialogFragment as the class that Hilt_RouteStateDialog extends,
 * so this is a DialogFragment that Hilt can inject into.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class RouteStateDialog : Hilt_RouteStateDialog() {
    private lateinit var binding: DialogRouteStateBinding
    /**
     * Nullable; a null label leaves the title text view empty.
     */
    private var label: String? = null
    private lateinit var routePartRealised: RoutePartRealised
    /**
     * Scoped to this dialog by viewModels(), so the view model lives and is cleared along with the
     * dialog.
     */
    private val viewModel: RouteStateDialogViewModel by viewModels()

    companion object {
        const val TAG = "RouteStateDialog"
        // Passes label and routePartRealised by setting fields rather than a Bundle, so an
        // instance must come from here. A dialog recreated without routePartRealised dismisses
        // itself.
        fun getInstance(label: String?, routePartRealised: RoutePartRealised): RouteStateDialog {
            val routeStateDialog = RouteStateDialog()
            routeStateDialog.label = label
            routeStateDialog.routePartRealised = routePartRealised
            return routeStateDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRouteStateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the route part and label are gone.
        if (!::routePartRealised.isInitialized) {
            dismiss()
            return
        }

        setListeners()
        setUI()
    }


    /**
     * Every state button sends the update and dismisses at once, without waiting for the write to
     * finish; the close button only dismisses.
     */
    private fun setListeners() {
        this.binding.closeButton.setOnClickListener {
            dismiss()
        }

        this.binding.unvisitedButton.setOnClickListener {
            this.viewModel.onRouteStateClick(routePartRealised.id, RouteState.UNVISITED)
            dismiss()
        }

        this.binding.targetButton.setOnClickListener {
            this.viewModel.onRouteStateClick(routePartRealised.id, RouteState.TARGET)
            dismiss()
        }

        this.binding.visitedButton.setOnClickListener {
            this.viewModel.onRouteStateClick(routePartRealised.id, RouteState.VISITED)
            dismiss()
        }

        this.binding.cancelButton.setOnClickListener {
            this.viewModel.onRouteStateClick(routePartRealised.id, RouteState.CANCELED)
            dismiss()
        }
    }

    /**
     * Hides the button for the current state and for any move not offered from it. For example, a
     * VISITED part shows only targetButton, and unvisitedButton appears only for a CANCELED part.
     */
    private fun setUI() {
        this.binding.labelTextView.text = this.label

        when (routePartRealised.state) {
            // PAUSE is handled like UNVISITED: the part can be targeted, marked visited or
            // cancelled.
            RouteState.UNVISITED, RouteState.PAUSE -> {
                this.binding.unvisitedButton.visibility = View.GONE
                this.binding.targetButton.visibility = View.VISIBLE
                this.binding.visitedButton.visibility = View.VISIBLE
                this.binding.cancelButton.visibility = View.VISIBLE
            }

            RouteState.TARGET, RouteState.IN_PROGRESS -> {
                this.binding.unvisitedButton.visibility = View.GONE
                this.binding.targetButton.visibility = View.GONE
                this.binding.visitedButton.visibility = View.VISIBLE
                this.binding.cancelButton.visibility = View.VISIBLE
            }

            RouteState.VISITED -> {
                this.binding.unvisitedButton.visibility = View.GONE
                this.binding.targetButton.visibility = View.VISIBLE
                this.binding.visitedButton.visibility = View.GONE
                this.binding.cancelButton.visibility = View.GONE
            }

            // A cancelled part can go back to unvisited or be targeted again.
            RouteState.CANCELED -> {
                this.binding.unvisitedButton.visibility = View.VISIBLE
                this.binding.targetButton.visibility = View.VISIBLE
                this.binding.visitedButton.visibility = View.GONE
                this.binding.cancelButton.visibility = View.GONE
            }
        }
    }
}

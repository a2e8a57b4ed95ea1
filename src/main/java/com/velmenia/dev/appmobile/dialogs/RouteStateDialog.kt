/*
 * Shows one route part's label and lets the user move the part to another route state. getInstance
 * stores the route part, onCreateView inflates the binding, and onViewCreated wires the buttons,
 * zooms to the part, fills the label and picks which state buttons to show from the part's current
 * state. Each state button calls the matching method on the route part and then dismisses the
 * dialog.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.velmenia.dev.appmobile.databinding.DialogRouteStateBinding
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import androidx.fragment.app.DialogFragment

class RouteStateDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is inflated.
     */
    private lateinit var binding: DialogRouteStateBinding

    /**
     * When null, the state buttons only dismiss, the label is cleared, no zoom happens, and the
     * when below falls to else, leaving button visibility as the layout inflates it.
     */
    var routePart: NaviRoutePart? = null

    companion object {

        @JvmStatic
        fun getInstance(routePart: NaviRoutePart): RouteStateDialog {
            val instance = RouteStateDialog()
            instance.routePart = routePart
            return instance
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRouteStateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside binding.apply, this means the binding, so the fragment is kept here to reach
        // routePart and dismiss from the click handlers.
        val dialog = this

        binding.apply {
            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            unvisitedButton.setOnClickListener {
                dialog.routePart?.unvisited()
                dialog.dismiss()
            }
            targetButton.setOnClickListener {
                dialog.routePart?.target()
                dialog.dismiss()
            }
            visitedButton.setOnClickListener {
                dialog.routePart?.visited()
                dialog.dismiss()
            }
            cancelButton.setOnClickListener {
                dialog.routePart?.cancel()
                dialog.dismiss()
            }
        }

        // Runs each time the view is built, before the user has chosen anything.
        routePart?.zoomTo()

        binding.labelTextView.text = routePart?.label

        // Only the buttons listed for the current state are changed. For example, a VISITED part
        // shows just the target button, and only CANCELED shows unvisited. The close button is
        // never changed here.
        when(routePart?.routeState){
            RouteState.UNVISITED, RouteState.PAUSE -> {
                binding.unvisitedButton.visibility = GONE
                binding.targetButton.visibility = VISIBLE
                binding.visitedButton.visibility = VISIBLE
                binding.cancelButton.visibility = VISIBLE
            }
            RouteState.TARGET, RouteState.IN_PROGRESS -> {
                binding.unvisitedButton.visibility = GONE
                binding.targetButton.visibility = GONE
                binding.visitedButton.visibility = VISIBLE
                binding.cancelButton.visibility = VISIBLE
            }
            RouteState.VISITED -> {
                binding.unvisitedButton.visibility = GONE
                binding.targetButton.visibility = VISIBLE
                binding.visitedButton.visibility = GONE
                binding.cancelButton.visibility = GONE
            }
            RouteState.CANCELED -> {
                binding.unvisitedButton.visibility = VISIBLE
                binding.targetButton.visibility = VISIBLE
                binding.visitedButton.visibility = GONE
                binding.cancelButton.visibility = GONE
            }
            else -> {}
        }
    }

}
